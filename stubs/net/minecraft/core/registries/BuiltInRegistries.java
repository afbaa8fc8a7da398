// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    public static final Registry<Block> BLOCK = get(Registries.BLOCK);
    public static final Registry<Item> ITEM = get(Registries.ITEM);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = get(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<MenuType<?>> MENU = get(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = get(Registries.CREATIVE_MODE_TAB);

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Makes an empty registry for any new key on request; Minecraft's registries are fixed at
        // bootstrap.
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
    }

    private BuiltInRegistries() {}
}
