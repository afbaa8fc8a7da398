// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and slot clicks (pick up, place, shift-click).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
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

    public void slotsChanged(Container container) {
    }

    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** A left click on a slot: pick up, place, merge or swap; with shift, quickMoveStack. */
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
                int room = slot.getMaxStackSize(carried) - inSlot.getCount();
                int n = Math.min(room, carried.getCount());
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

    /** Moves as much of the stack as fits into slots start..end-1; true if anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                boolean merge = pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack);
                boolean fill = pass == 1 && in.isEmpty() && slot.mayPlace(stack);
                if (!merge && !fill) continue;
                int n = Math.min(slot.getMaxStackSize(stack) - in.getCount(), stack.getCount());
                if (n <= 0) continue;
                slot.set(stack.copyWithCount(in.getCount() + n));
                stack.shrink(n);
                moved = true;
            }
        }
        return moved;
    }

    /** Called when the menu closes; what the cursor holds goes back to the player. */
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
