/*
 * Crafting menu for the workbench. A 3x3 grid that reports changes to this menu feeds
 * TeleportRecipes.match, whose output fills a slot that can be taken from but not placed into, and
 * taking it removes one item from each grid slot. The result is computed only when the level
 * access is bound to a real block, so the client copy never runs recipes. On close the grid goes
 * back to the player, and the menu stays open only while the workbench block and the player's
 * reach allow it.
 */
package com.zalnonor.content;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;

/**
 * 텔레포트 작업대 메뉴. 제작대와 같은 배치: 0 결과, 1~9 조합 칸, 10~36 인벤토리, 37~45 핫바.
 * 결과는 TeleportRecipes.match 로 정한다.
 */
public class TeleportWorkbenchMenu extends AbstractContainerMenu {

    /**
     * Built with this menu as its owner, so each change to the grid calls slotsChanged.
     */
    private final CraftingContainer grid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();
    private final ContainerLevelAccess access;

    /** 클라이언트 쪽(블록 위치 없음). */
    public TeleportWorkbenchMenu(int id, Inventory inv) {
        // With NULL access, execute runs nothing, so this copy neither computes results nor
        // returns grid items on close.
        this(id, inv, ContainerLevelAccess.NULL);
    }

    public TeleportWorkbenchMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(ModRegistry.WORKBENCH_MENU.get(), id);
        this.access = access;
        addSlot(new Slot(result, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // 채워진 칸마다 하나씩 소모한다.
                for (int i = 0; i < 9; i++) {
                    // Removing from an empty slot yields nothing, so only the filled slots lose
                    // one item each.
                    grid.removeItem(i, 1);
                }
                super.onTake(player, stack);
            }
        });
        for (int i = 0; i < 9; i++) {
            // Slot i sits at row i/3 and column i%3. For example, i = 5 gives (30 + 2*18, 17 + 18)
            // = (66, 35).
            addSlot(new Slot(grid, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Player inventory indexes 9 to 35 are the three main rows. For example, r = 1 and
                // c = 0 is index 18, placed at (8, 102).
                addSlot(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            // Inventory indexes 0 to 8 are the hotbar, which takes menu slots 37 to 45.
            addSlot(new Slot(inv, c, 8 + c * 18, 142));
        }
    }

    /** 조합 칸이 바뀔 때마다 서버에서 결과를 다시 계산한다. */
    @Override
    public void slotsChanged(Container container) {
        // Replaces slot 0 with whatever match returns for the current grid, and this runs after
        // every grid change.
        access.execute((level, pos) -> result.setItem(0, TeleportRecipes.match(grid)));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem().copy();
        // With reverse set to true, the move fills menu slots 45 down to 10, so the hotbar comes
        // first.
        if (index == 0) {
            // 결과물은 인벤토리로(핫바부터), 옮겨졌을 때만 재료를 소모한다.
            if (moveItemStackTo(stack, 10, 46, true)) {
                // Ingredients are consumed only when the result actually moved, so a full
                // inventory costs nothing.
                slot.onTake(player, stack);
            }
            return stack;
        }
        // 조합 칸 → 인벤토리, 인벤토리 → 조합 칸
        boolean moved = index < 10 ? moveItemStackTo(stack, 10, 46, false) : moveItemStackTo(stack, 1, 10, false);
        if (moved) {
            // Whatever could not be moved stays in the source slot. An empty remainder clears it.
            slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        }
        return stack;
    }

    /** 닫을 때 조합 칸에 남은 아이템은 플레이어에게 돌려준다. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        // Runs only with a real block position, and gives each grid item back to the player's
        // inventory, dropping it if there is no room.
        access.execute((level, pos) -> clearContainer(player, grid));
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the bound position is no longer the workbench or the
        // player is out of interaction reach.
        return stillValid(access, player, ModRegistry.TELEPORT_WORKBENCH.get());
    }
}
