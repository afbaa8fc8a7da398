// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public void slotsChanged(Container container) {}

    /**
     * Covers only whole-stack left clicks and one shift click; Minecraft's clicked also takes a
     * button and ClickType and handles right clicks, drags, swaps and outside clicks.
     */
    public void clicked(int index, boolean shift, Player player) {
        Slot slot = slots.get(index);
        if (shift) {
            quickMoveStack(player, index);
            return;
        }
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (inSlot.isEmpty() || !slot.mayPickup(player)) return;
            carried = slot.remove(inSlot.getCount());
            slot.onTake(player, carried);
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int n = Math.min(slot.getMaxStackSize(carried) - inSlot.getCount(), carried.getCount());
                if (n <= 0) return;
                slot.set(inSlot.isEmpty() ? carried.copyWithCount(n) : inSlot.copyWithCount(inSlot.getCount() + n));
                carried.shrink(n);
                if (carried.isEmpty()) carried = ItemStack.EMPTY;
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = inSlot;
            }
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                if (pass == 0 ? in.isEmpty() || !ItemStack.isSameItemSameComponents(in, stack)
                        : !in.isEmpty() || !slot.mayPlace(stack)) continue;
                int n = Math.min(slot.getMaxStackSize(stack) - in.getCount(), stack.getCount());
                if (n <= 0) continue;
                slot.set(stack.copyWithCount(in.getCount() + n));
                stack.shrink(n);
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Always returns the carried stack to the inventory; Minecraft drops it instead when the
     * player is dead or disconnected.
     */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack s = container.getItem(i);
            if (!s.isEmpty()) {
                container.setItem(i, ItemStack.EMPTY);
                player.getInventory().placeItemBackInInventory(s);
            }
        }
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }
}
