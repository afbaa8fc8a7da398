// Stand-in for Minecraft's ContainerLevelAccess.
package net.minecraft.world.inventory;

import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback) { return fallback; }
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback) { return f.apply(level, pos); }
        };
    }

    <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback);

    default void execute(BiConsumer<Level, BlockPos> action) {
        evaluate((l, p) -> { action.accept(l, p); return null; }, null);
    }
}
