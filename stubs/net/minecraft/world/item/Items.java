// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item COMPASS = item("compass", 64);
    public static final Item RECOVERY_COMPASS = item("recovery_compass", 64);
    public static final Item CLOCK = item("clock", 64);
    public static final Item ENDER_PEARL = item("ender_pearl", 16);
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying", 1);
    public static final Item WIND_CHARGE = item("wind_charge", 64);
    public static final Item POTION = item("potion", 1);
    public static final Item SPLASH_POTION = item("splash_potion", 1);
    public static final Item LINGERING_POTION = item("lingering_potion", 1);
    /**
     * Plain Item here, though Minecraft's ancient_debris is a BlockItem that places its block.
     */
    public static final Item ANCIENT_DEBRIS = item("ancient_debris", 64);
    public static final Item COPPER_INGOT = item("copper_ingot", 64);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item GOLD_INGOT = item("gold_ingot", 64);
    public static final Item LAPIS_LAZULI = item("lapis_lazuli", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item EMERALD = item("emerald", 64);
    public static final Item NETHERITE_INGOT = item("netherite_ingot", 64);
    public static final Item REDSTONE = item("redstone", 64);
    public static final Item AMETHYST_SHARD = item("amethyst_shard", 64);
    public static final Item CRAFTING_TABLE = register("crafting_table", new BlockItem(Blocks.CRAFTING_TABLE, new Item.Properties()));

    private static Item item(String name, int maxStackSize) {
        return register(name, new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }

    private Items() {}
}
