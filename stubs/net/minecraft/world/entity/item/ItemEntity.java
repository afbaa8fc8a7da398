// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * No starting velocity here, unlike Minecraft's small random toss.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, UUID.randomUUID());
        this.item = item;
        moveTo(x, y, z, 0, 0);
    }

    public ItemStack getItem() { return item; }
}
