/*
 * Tests for item names, tooltips and glint, death shard drops from mobs, the place shard in chest
 * loot, a place memory kept through death, the creative tab contents and the TIER and WAYPOINTS
 * codecs. Config values are set directly on the Config entries before the actions that read them.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.WaypointStore;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** J13~J18, J21: 아이템 이름·툴팁, 편린 드롭, 보존, 크리에이티브 탭, 저장 코덱. */
class ItemsTest extends HostTest {

    private static List<String> tooltip(ItemStack s) {
        // Builds tooltip text with no player, in normal (non-advanced) mode.
        return s.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void upgradeNamesTooltipsAndGlow() {
        ItemStack place = stack(ModRegistry.PLACE_MEMORY.get(), 3);
        place.set(ModRegistry.WAYPOINTS.get(), List.of(new Waypoint("집", Level.NETHER, -0.5, 70, 3, 0, 0)));
        // At tier 3 the item holds up to 4 positions, and the waypoint's x of -0.5 is shown as -1,
        // so displayed coordinates round down rather than toward zero.
        assertEquals(List.of("장소의 기억 +3 (금)", "저장된 위치: 1 / 4", " - 집 (네더 -1, 70, 3)", "다음 강화 재료: item.minecraft.lapis_lazuli",
                "Shift+F → 업그레이드 칸에 장착"), tooltip(place));
        assertFalse(place.hasFoil());
        // A guard at tier 7 has the glint, while the tier-3 place memory does not.
        assertTrue(stack(ModRegistry.GUARD.get(), 7).hasFoil());
        // The third tooltip line of a tier-7 upgrade says it is at maximum upgrade.
        assertEquals("최대 강화", tooltip(stack(ModRegistry.GUARD.get(), 7)).get(2));
        // At tier 1 the accelerator's second line states a warmup cut of 1.3 seconds.
        assertEquals("텔레포트 대기시간 -1.3초", tooltip(stack(ModRegistry.ACCELERATOR.get(), 1)).get(1));
    }

    @Test
    void baseItemsShowTheirTooltip() {
        assertEquals(List.of("기계장치", "업그레이드를 만들고 강화하는 부품입니다."), tooltip(new ItemStack(ModRegistry.MECHANISM.get())));
        assertEquals("텔레포트 작업대", new ItemStack(ModRegistry.TELEPORT_WORKBENCH_ITEM.get()).getHoverName().getString());
    }

    @Test
    void deathShardDropsFromMobsKilledByPlayers() {
        // With 0 percent per health point, a player kill drops nothing.
        Config.DEATH_SHARD_PERCENT_PER_HEALTH.set(0.0);
        new Mob(server.overworld(), 20).hurt(new DamageSource("player", dev), 100);
        assertTrue(server.overworld().entities.isEmpty());
        Config.DEATH_SHARD_PERCENT_PER_HEALTH.set(5.0);
        // At 5 percent per health point a 20-health mob reaches 100, and the test expects exactly
        // one shard, from the player kill and not from the fall death.
        new Mob(server.overworld(), 20).hurt(new DamageSource("player", dev), 100);
        new Mob(server.overworld(), 20).hurt(new DamageSource("fall", null), 100);
        assertEquals(1, server.overworld().entities.size());
        assertTrue(((ItemEntity) server.overworld().entities.get(0)).getItem().is(ModRegistry.DEATH_SHARD.get()));
    }

    @Test
    void placeShardInChestLoot() {
        ResourceLocation chest = ResourceLocation.withDefaultNamespace("chests/simple_dungeon");
        // With a chance of 1 the dungeon chest's first item is a place shard, the zombie table
        // gets none, and a chance of 0 empties the chest again.
        Config.PLACE_SHARD_CHANCE.set(1.0);
        assertTrue(server.rollLootTable(chest).get(0).is(ModRegistry.PLACE_SHARD.get()));
        assertTrue(server.rollLootTable(ResourceLocation.withDefaultNamespace("entities/zombie")).isEmpty());
        Config.PLACE_SHARD_CHANCE.set(0.0);
        assertTrue(server.rollLootTable(chest).isEmpty());
    }

    @Test
    void preservedPlaceMemorySurvivesDeath() {
        ItemStack kept = stack(ModRegistry.PLACE_MEMORY.get(), 8);
        kept.set(ModRegistry.WAYPOINTS.get(), List.of(new Waypoint("a", Level.OVERWORLD, 1, 2, 3, 0, 0)));
        dev.getInventory().add(kept);
        dev.getInventory().add(stack(ModRegistry.PLACE_MEMORY.get(), 7));
        mc.runCommand("/kill");
        // Only the tier-7 memory is dropped, so the dropped tiers sum to 7, while the tier-8 one
        // is kept.
        assertEquals(7, server.overworld().entities.stream().mapToInt(e -> com.zalnonor.content.Upgrades.tierOf(((ItemEntity) e).getItem())).sum());
        assertEquals("보존된 장소의 기억을 돌려받았습니다.", last(dev.messages));
        equip(dev.getInventory().getItem(0));
        // The kept memory comes back into inventory slot 0 with its waypoint list unchanged.
        assertEquals("a", WaypointStore.get(dev).get(0).name());
    }

    @Test
    void creativeTabListsEveryTier() {
        CreativeModeTab tab = ModRegistry.TAB.get();
        assertEquals("텔레포트", tab.getDisplayName().getString());
        List<String> names = tab.getDisplayItems().stream().map(s -> s.getHoverName().getString()).toList();
        assertEquals("텔레포트 작업대", names.get(0));
        assertEquals(1, names.stream().filter("죽음의 기억"::equals).count());
        assertTrue(names.containsAll(List.of("장소의 기억 +8 (보존)", "보호기 +7 (네더라이트)", "가속기", "이동기 +1 (구리)")));
        // 8 + 9 + 8*3 = 41 entries, with the workbench listed first and the death memory appearing
        // exactly once.
        assertEquals(8 + 9 + 8 * 3, names.size());
    }

    @Test
    void tierAndWaypointsRoundTripThroughTheirCodecs() {
        List<Waypoint> wps = List.of(new Waypoint("a", Level.END, 1.5, -2, 3, 90f, -10f));
        JsonElement json = ModRegistry.WAYPOINTS.get().codec().encodeStart(JsonOps.INSTANCE, wps).getOrThrow();
        List<Waypoint> back = ModRegistry.WAYPOINTS.get().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
        assertEquals(wps, back);
        // The decoded key must be the same instance as Level.END, not just an equal key.
        assertTrue(back.get(0).dimension() == Level.END);
        var tier = ModRegistry.TIER.get().codec();
        assertEquals(8, tier.parse(JsonOps.INSTANCE, tier.encodeStart(JsonOps.INSTANCE, 8).getOrThrow()).getOrThrow());
        // The TIER codec accepts 8 but refuses to encode 9 or to parse -1.
        assertFalse(tier.encodeStart(JsonOps.INSTANCE, 9).isSuccess());
        assertFalse(tier.parse(JsonOps.INSTANCE, new com.google.gson.JsonPrimitive(-1)).isSuccess());
    }
}
