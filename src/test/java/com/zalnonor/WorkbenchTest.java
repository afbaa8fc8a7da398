/*
 * Exercises the teleport workbench and the crafting table by clicking menu slots, then calls
 * TeleportRecipes.match directly on 3 by 3 grids built by hand. In an opened menu, slot 0 is the
 * result and slots 1 to 9 are the grid read row by row, so 5 is the centre and 2 and 8 are the
 * cells above and below it. The craft helper fills cells 0 to 8 of a standalone grid in the same
 * order.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnonor.client.TeleportWorkbenchScreen;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.TeleportRecipes;
import com.zalnonor.content.TeleportWorkbenchMenu;
import com.zalnonor.content.Upgrades;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.Test;

/** J12, J14: 텔레포트 작업대와 제작대, 그리고 TeleportRecipes 의 모양 규칙. */
class WorkbenchTest extends HostTest {

    /** 메뉴 칸들에 아이템을 하나씩 놓는다(1~9 = 조합 칸). */
    private void set(ItemStack item, int... slots) {
        // copy() gives each listed slot its own stack rather than the one instance passed in.
        for (int i : slots) dev.containerMenu.slots.get(i).set(item.copy());
    }

    /**
     * Uses the selected item twice on (2, 64, 2), and callers expect that block's menu to be open
     * afterwards.
     */
    private void open(String block) {
        mc.runCommand("/give Dev " + block);
        dev.useItemOn(new BlockPos(2, 64, 2));
        dev.useItemOn(new BlockPos(2, 64, 2));
    }

    @Test
    void workbenchCraftsAndRaisesTiers() {
        open("zalnonor:teleport_workbench");
        assertInstanceOf(TeleportWorkbenchScreen.class, mc.screen);
        set(new ItemStack(Items.ANCIENT_DEBRIS), 5);
        set(new ItemStack(ModRegistry.MECHANISM.get(), 2), 1);
        // Debris in the centre cell and a stack of two mechanisms in the top-left cell yield a
        // mover.
        assertTrue(dev.containerMenu.slots.get(0).getItem().is(ModRegistry.MOVER.get()));
        mc.clickSlot(0, false);
        mc.clickSlot(37, false);
        assertTrue(dev.containerMenu.slots.get(5).getItem().isEmpty());
        // Taking the result uses one of each ingredient, so the debris slot empties and the
        // mechanisms drop from 2 to 1.
        assertEquals(1, dev.containerMenu.slots.get(1).getItem().getCount());

        // 가운데 이동기, 위아래 기계장치, 나머지 여섯 칸 구리 → +1
        set(new ItemStack(Items.COPPER_INGOT), 1, 3, 4, 6, 7, 9);
        set(new ItemStack(ModRegistry.MECHANISM.get()), 2, 8);
        // This picks the mover back up from slot 37, where the earlier click left it, and places
        // it in the centre cell.
        mc.clickSlot(37, false);
        mc.clickSlot(5, false);
        mc.clickSlot(0, true);
        assertEquals(1, Upgrades.tierOf(dev.getInventory().getItem(8)));
        // 닫으면 조합 칸에 남은 것은 돌려받고, 블록에서 멀어지면 메뉴가 닫힌다.
        set(new ItemStack(Items.COPPER_INGOT, 2), 1);
        mc.screen.onClose();
        assertEquals(2, dev.getInventory().getItem(0).getCount());
        // A menu must be open again before the move, or the final null check would not show that
        // distance closes it.
        dev.useItemOn(new BlockPos(2, 64, 2));
        // From (2, 64, 2) to (20, 64, 20) is 18 blocks along both x and z, about 25.5 in a
        // straight line.
        mc.runCommand("/tp 20 64 20");
        mc.runTicks(1);
        assertEquals(null, mc.screen);
    }

    @Test
    void craftingTableMakesTheBaseItems() {
        mc.runCommand("/give Dev minecraft:iron_ingot");
        mc.runCommand("/give Dev minecraft:redstone");
        mc.runCommand("/give Dev minecraft:crafting_table");
        dev.getInventory().selected = 2;
        dev.useItemOn(new BlockPos(1, 64, 1));
        dev.useItemOn(new BlockPos(1, 64, 1));
        // Slots 37 and 38 are taken to hold the iron and the redstone. The iron goes to the
        // top-left cell 1 and the redstone to the bottom-right cell 9, and that diagonal must give
        // a mechanism.
        mc.clickSlot(37, false);
        mc.clickSlot(1, false);
        mc.clickSlot(38, false);
        mc.clickSlot(9, false);
        assertTrue(dev.containerMenu.slots.get(0).getItem().is(ModRegistry.MECHANISM.get()));
        mc.clickSlot(0, true);
        assertTrue(dev.getInventory().getItem(8).is(ModRegistry.MECHANISM.get()));
        // Each row lists two ingredients, placed in cells 0 and 1, and the expected zalnonor path.
        // For example, a mechanism with an amethyst shard must give zalnonor:recorder.
        for (String[] r : new String[][] {{"minecraft:crafting_table", "minecraft:ender_pearl", "teleport_workbench"},
                {"zalnonor:mechanism", "minecraft:amethyst_shard", "recorder"}, {"zalnonor:recorder", "zalnonor:death_shard", "stored_death"},
                {"zalnonor:recorder", "zalnonor:place_shard", "stored_place"}}) {
            ItemStack out = craft(RecipeManager.INSTANCE::craft, item(r[0]), item(r[1]));
            assertEquals("zalnonor:" + r[2], BuiltInRegistries.ITEM.getKey(out.getItem()).toString());
        }
    }

    private static ItemLike item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    /** 칸 0~8 에 차례로 놓은(null 은 빈칸) 격자의 결과. */
    private ItemStack craft(java.util.function.Function<CraftingContainer, ItemStack> recipes, Object... cells) {
        // A fresh TeleportWorkbenchMenu with id 0 on a new Inventory owns the grid, so it is kept
        // apart from whatever menu dev has open.
        CraftingContainer grid = new TransientCraftingContainer(new TeleportWorkbenchMenu(0, new Inventory(dev)), 3, 3);
        for (int i = 0; i < cells.length; i++) {
            // An ItemStack goes in as given, keeping its count and data. Any other non-null cell
            // must be an ItemLike and becomes a one-item stack, and cells past cells.length stay
            // empty.
            if (cells[i] != null) grid.setItem(i, cells[i] instanceof ItemStack s ? s : new ItemStack((ItemLike) cells[i]));
        }
        return recipes.apply(grid);
    }

    @Test
    void recipeShapes() {
        ItemStack resistance = new ItemStack(Items.POTION);
        resistance.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.TURTLE_MASTER));
        ItemLike mech = ModRegistry.MECHANISM.get();
        // The potion in cell 0, an empty cell 1 and a mechanism in cell 2 make a guard. The next
        // two lines show that filling cell 1, or leaving out the mechanism, gives no match.
        assertTrue(craft(TeleportRecipes::match, resistance, null, mech).is(ModRegistry.GUARD.get()));
        assertTrue(craft(TeleportRecipes::match, resistance, mech, mech).isEmpty());
        assertTrue(craft(TeleportRecipes::match, resistance).isEmpty());
        ItemStack swift = new ItemStack(Items.SPLASH_POTION);
        swift.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.SWIFTNESS));
        assertTrue(craft(TeleportRecipes::match, Items.CLOCK, swift, Items.WIND_CHARGE).is(ModRegistry.ACCELERATOR.get()));

        // 장소의 기억: 한 가로줄에 나침반·저장된 장소의 편린·엔더 진주, 다른 줄은 비어 있어야 한다.
        Object[] row = {null, null, null, Items.COMPASS, ModRegistry.STORED_PLACE.get(), Items.ENDER_PEARL};
        // The pattern matches in the middle row, cells 3 to 5, while the top row is empty.
        assertTrue(craft(TeleportRecipes::match, row).is(ModRegistry.PLACE_MEMORY.get()));
        row[0] = Items.CLOCK;
        assertTrue(craft(TeleportRecipes::match, row).isEmpty());

        // 7단계 장소의 기억 → 8단계(네더라이트·토템), 8단계는 더 이상 맞는 조합이 없다.
        ItemLike n = Items.NETHERITE_INGOT;
        ItemLike t = Items.TOTEM_OF_UNDYING;
        ItemLike shard = ModRegistry.PLACE_SHARD.get();
        // Netherite across the top, mechanism, shard and mechanism in the middle, and totems on
        // either side of a tier-7 place memory give a result at tier 7 + 1 = 8.
        ItemStack out = craft(TeleportRecipes::match, n, n, n, mech, shard, mech, t, stack(ModRegistry.PLACE_MEMORY.get(), 7), t);
        assertEquals(8, Upgrades.tierOf(out));
        assertTrue(craft(TeleportRecipes::match, n, n, n, mech, shard, mech, t, stack(ModRegistry.PLACE_MEMORY.get(), 8), t).isEmpty());
        ItemLike em = Items.EMERALD;
        // The same emerald frame with mechanisms above and below the centre refuses a tier-7 guard
        // but turns a tier-5 guard into tier 6.
        assertTrue(craft(TeleportRecipes::match, em, mech, em, em, stack(ModRegistry.GUARD.get(), 7), em, em, mech, em).isEmpty());
        assertEquals(6, Upgrades.tierOf(craft(TeleportRecipes::match, em, mech, em, em, stack(ModRegistry.GUARD.get(), 5), em, em, mech, em)));
    }
}
