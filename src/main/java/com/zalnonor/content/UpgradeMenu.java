/*
 * Menu over a five-slot upgrade handler plus the player inventory. Each upgrade slot accepts only
 * an UpgradeItem whose kind.slot equals that slot's index. Shift-clicking an upgrade slot sends
 * its item to the inventory, while an upgrade in the inventory goes only to its own slot, and
 * other items do not move. The menu writes straight into the handler it is given.
 */
package com.zalnonor.content;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * 업그레이드 칸 메뉴. 0~4 업그레이드 칸(호퍼 배치), 5~31 인벤토리, 32~40 핫바.
 * 칸 i 에는 kind.slot 이 i 인 업그레이드만 들어간다.
 */
public class UpgradeMenu extends AbstractContainerMenu {

    /** 클라이언트 쪽: 서버가 내용을 채워 줄 빈 5칸. */
    public UpgradeMenu(int id, Inventory inv) {
        // The client copy starts with five empty slots, which the server's slot sync then fills.
        this(id, inv, new ItemStackHandler(5));
    }

    public UpgradeMenu(int id, Inventory inv, ItemStackHandler upgrades) {
        super(ModRegistry.UPGRADE_MENU.get(), id);
        for (int i = 0; i < 5; i++) {
            // An effectively final copy of the loop index, for the anonymous slot class to
            // capture.
            final int slot = i;
            addSlot(new SlotItemHandler(upgrades, i, 44 + i * 18, 20) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // For example, an upgrade whose kind.slot is 2 fits only menu slot 2, and a
                    // non-upgrade fits nowhere.
                    return stack.getItem() instanceof UpgradeItem u && u.kind.slot == slot;
                }
            });
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Same grid as the workbench layout, but starting at y = 51 under the single row
                // of upgrade slots.
                addSlot(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 51 + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            addSlot(new Slot(inv, c, 8 + c * 18, 109));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem().copy();
        boolean moved;
        if (index < 5) {
            // Goes to menu slots 40 down to 5, so the hotbar comes first.
            moved = moveItemStackTo(stack, 5, 41, true);
        } else if (stack.getItem() instanceof UpgradeItem u) {
            // 업그레이드는 자기 종류의 칸으로만 옮긴다.
            moved = moveItemStackTo(stack, u.kind.slot, u.kind.slot + 1, false);
        } else {
            // Non-upgrade items in the inventory have nowhere to go, so shift-click leaves them in
            // place.
            return ItemStack.EMPTY;
        }
        if (moved) {
            slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        }
        return stack;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
