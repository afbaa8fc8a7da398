// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);

    default ItemStack removeItem(int slot, int count) {
        ItemStack s = getItem(slot).split(count);
        setItem(slot, getItem(slot).isEmpty() ? ItemStack.EMPTY : getItem(slot));
        return s;
    }

    default void setChanged() {}
}
