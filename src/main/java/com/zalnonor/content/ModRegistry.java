/*
 * Declares every registry entry of the mod under the zalnonor namespace: six deferred registers
 * (items, blocks, data components, menus, global loot modifier codecs, creative tabs) and the
 * entries added to each. Entries are suppliers, so their values can be read through get() only
 * after registration has run. register(modBus) must be called to attach all six registers to the
 * mod event bus. The TIER component records an upgrade's step on a stack, and the creative tab
 * lists one stack per tier for four of the five upgrade items.
 */
package com.zalnonor.content;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.zalnonor.Waypoint;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** 모든 레지스트리 항목 모음. */
public final class ModRegistry {

    // ---- DeferredRegister ----
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("zalnonor");
    /**
     * None of these registers' entries exist until register(modBus) attaches them.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("zalnonor");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "zalnonor");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "zalnonor");
    /**
     * This register holds codecs, not modifiers: each registered MapCodec decodes modifier
     * instances, here through PlaceShardModifier.CODEC.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "zalnonor");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "zalnonor");

    // ---- Data Components ----
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TIER =
            COMPONENTS.register("tier",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.intRange(0, 8))
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    /** 아이템에 보존되는 위치 목록. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<Waypoint>>> WAYPOINTS =
            COMPONENTS.register("waypoints",
                    () -> DataComponentType.<List<Waypoint>>builder()
                            .persistent(Waypoint.CODEC.listOf())
                            .networkSynchronized(ByteBufCodecs.fromCodec(Waypoint.CODEC.listOf()))
                            .build());

    // ---- 아이템 ----
    public static final DeferredItem<Item> MECHANISM = ITEMS.register("mechanism",
            () -> new TooltipItem(new Item.Properties(), "tooltip.zalnonor.mechanism"));
    public static final DeferredItem<Item> RECORDER = ITEMS.register("recorder",
            () -> new TooltipItem(new Item.Properties(), "tooltip.zalnonor.recorder"));
    /**
     * Each shard and its stored form share a rarity: uncommon for death, rare for place.
     */
    public static final DeferredItem<Item> DEATH_SHARD = ITEMS.register("death_shard",
            () -> new TooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "tooltip.zalnonor.death_shard"));
    /** 상자에서 가끔 나오는 장소의 파편. */
    public static final DeferredItem<Item> PLACE_SHARD = ITEMS.register("place_shard",
            () -> new TooltipItem(new Item.Properties().rarity(Rarity.RARE), "tooltip.zalnonor.place_shard"));
    public static final DeferredItem<Item> STORED_DEATH = ITEMS.register("stored_death",
            () -> new TooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "tooltip.zalnonor.stored_death"));
    public static final DeferredItem<Item> STORED_PLACE = ITEMS.register("stored_place",
            () -> new TooltipItem(new Item.Properties().rarity(Rarity.RARE), "tooltip.zalnonor.stored_place"));

    // ---- 강화 아이템: 한 칸에 1개, tier 단계를 가짐 ----
    public static final DeferredItem<UpgradeItem> DEATH_MEMORY = upgrade(
            "death_memory", UpgradeKind.DEATH_MEMORY, Rarity.EPIC);
    /**
     * Death memory is the only upgrade with EPIC rarity; all five go through upgrade(), so each
     * one stacks to one.
     */
    public static final DeferredItem<UpgradeItem> PLACE_MEMORY = upgrade(
            "place_memory", UpgradeKind.PLACE_MEMORY, Rarity.RARE);
    public static final DeferredItem<UpgradeItem> GUARD = upgrade(
            "guard", UpgradeKind.GUARD, Rarity.UNCOMMON);
    public static final DeferredItem<UpgradeItem> MOVER = upgrade(
            "mover", UpgradeKind.MOVER, Rarity.UNCOMMON);
    public static final DeferredItem<UpgradeItem> ACCELERATOR = upgrade(
            "accelerator", UpgradeKind.ACCELERATOR, Rarity.UNCOMMON);

    /**
     * The UpgradeItem and its properties are created only when the item registry runs the
     * supplier. The stack limit of one means a TIER value always describes a single item.
     */
    private static DeferredItem<UpgradeItem> upgrade(String id, UpgradeKind kind, Rarity rarity) {
        return ITEMS.register(id,
                () -> new UpgradeItem(kind, new Item.Properties().stacksTo(1).rarity(rarity)));
    }

    // ---- 블록 ----
    public static final DeferredBlock<Block> TELEPORT_WORKBENCH = BLOCKS.register("teleport_workbench",
            () -> new TeleportWorkbenchBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.CRAFTING_TABLE)));
    /**
     * TELEPORT_WORKBENCH.get() runs inside the supplier, so the block must already be registered
     * when the item registry fires.
     */
    public static final DeferredItem<BlockItem> TELEPORT_WORKBENCH_ITEM = ITEMS.register("teleport_workbench",
            () -> new BlockItem(TELEPORT_WORKBENCH.get(), new Item.Properties()));

    // ---- 메뉴 ----
    public static final DeferredHolder<MenuType<?>, MenuType<TeleportWorkbenchMenu>> WORKBENCH_MENU =
            MENUS.register("teleport_workbench",
                    () -> IMenuTypeExtension.create((id, inv, buf) -> new TeleportWorkbenchMenu(id, inv)));
    /**
     * Like the workbench menu, the client factory ignores the extra buffer and builds the menu
     * from the window id and inventory alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<UpgradeMenu>> UPGRADE_MENU =
            MENUS.register("upgrades",
                    () -> IMenuTypeExtension.create((id, inv, buf) -> new UpgradeMenu(id, inv)));

    // ---- 루트 테이블 추가: 상자에서 가끔 장소의 파편 ----
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<PlaceShardModifier>> PLACE_SHARD_LOOT =
            LOOT_MODIFIERS.register("place_shard", () -> PlaceShardModifier.CODEC);

    // ---- 크리에이티브 탭 ----
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.zalnonor"))
                    .icon(() -> new ItemStack(PLACE_MEMORY.get()))
                    .displayItems((params, out) -> {
                        // Items appear in the tab in the order of these accept calls. Death memory
                        // is added once, with no tier.
                        out.accept(TELEPORT_WORKBENCH_ITEM.get());
                        out.accept(MECHANISM.get());
                        out.accept(RECORDER.get());
                        out.accept(DEATH_SHARD.get());
                        out.accept(PLACE_SHARD.get());
                        out.accept(STORED_DEATH.get());
                        out.accept(STORED_PLACE.get());
                        out.accept(DEATH_MEMORY.get());
                        // 나머지 강화 아이템은 강화 단계별로 노출
                        for (DeferredItem<UpgradeItem> up : List.of(PLACE_MEMORY, GUARD, MOVER, ACCELERATOR)) {
                            // The loop runs from 0 through maxTier inclusive, so a maxTier of 3
                            // adds four stacks, for tiers 0, 1, 2 and 3.
                            int max = up.get().kind.maxTier;
                            for (int t = 0; t <= max; t++) {
                                ItemStack s = new ItemStack(up.get());
                                // Tier 0 is left without the component, so that stack equals a
                                // plain new stack of the item. Any value set here must fit the
                                // TIER codec's range of 0 to 8 to be saved.
                                if (t > 0) {
                                    s.set(TIER.get(), t);
                                }
                                out.accept(s);
                            }
                        }
                    })
                    .build());

    /**
     * Call once with the mod event bus. Until this runs, every DeferredItem, DeferredBlock and
     * DeferredHolder above has no value to return.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        BLOCKS.register(modBus);
        COMPONENTS.register(modBus);
        MENUS.register(modBus);
        LOOT_MODIFIERS.register(modBus);
        TABS.register(modBus);
    }

    /**
     * The class only holds static registry entries and is never instantiated.
     */
    private ModRegistry() {
    }
}
