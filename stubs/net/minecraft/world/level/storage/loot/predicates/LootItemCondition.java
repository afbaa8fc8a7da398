// Stand-in for Minecraft's LootItemCondition; the stand-in knows no condition types, so any listed condition fails to load.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = Codec.STRING.comapFlatMap(
            type -> DataResult.error(() -> "Unknown loot condition " + type), c -> "");
}
