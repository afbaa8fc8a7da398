// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    final SimpleContainer stacks;

    public ItemStackHandler(int size) { stacks = new SimpleContainer(size); }
    public int getSlots() { return stacks.getContainerSize(); }
    public ItemStack getStackInSlot(int slot) { return stacks.getItem(slot); }
    /**
     * No onContentsChanged call, unlike NeoForge's handler.
     */
    public void setStackInSlot(int slot, ItemStack stack) { stacks.setItem(slot, stack); }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
}
