// Stand-in for Minecraft's CraftingMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer grid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();
    private final ContainerLevelAccess access;

    public CraftingMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, id);
        this.access = access;
        addSlot(new Slot(result, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) { for (int i = 0; i < 9; i++) grid.removeItem(i, 1); }
        });
        for (int i = 0; i < 9; i++) addSlot(new Slot(grid, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        for (int i = 0; i < 36; i++) addSlot(new Slot(inv, i < 27 ? i + 9 : i - 27, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
    }

    @Override
    public void slotsChanged(Container container) {
        // Shapeless recipes only, via RecipeManager.INSTANCE; Minecraft also matches shaped ones
        // and sets the result only on the server.
        access.execute((level, pos) -> result.setItem(0, RecipeManager.INSTANCE.craft(grid)));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem().copy();
        if (index == 0 ? moveItemStackTo(stack, 10, 46, true) : moveItemStackTo(stack, index < 10 ? 10 : 1, index < 10 ? 46 : 10, false)) {
            if (index == 0) slot.onTake(player, stack);
            else slot.set(stack);
        }
        return stack;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> clearContainer(player, grid));
    }

    @Override
    public boolean stillValid(Player player) { return stillValid(access, player, Blocks.CRAFTING_TABLE); }
}
