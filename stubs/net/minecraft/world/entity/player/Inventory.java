// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        // Only the 36 main slots; Minecraft's inventory also holds armour and offhand slots.
        super(36);
        this.player = player;
    }

    public ItemStack getSelected() { return getItem(selected); }

    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack in = items.get(i);
                if (pass == 0 ? in.isEmpty() || !ItemStack.isSameItemSameComponents(in, stack) : !in.isEmpty()) continue;
                int n = Math.min(stack.getMaxStackSize() - in.getCount(), stack.getCount());
                if (n > 0) {
                    items.set(i, stack.copyWithCount(in.getCount() + n));
                    stack.shrink(n);
                }
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) { if (!add(stack)) player.drop(stack, false); }
    public void clearContent() { items.replaceAll(s -> ItemStack.EMPTY); }
}
