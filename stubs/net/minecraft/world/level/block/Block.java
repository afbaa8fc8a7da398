// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    /**
     * One state per block, unlike Minecraft's multi-state blocks.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }
    public BlockState defaultBlockState() { return defaultState; }

    public String getDescriptionId() {
        var id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}
