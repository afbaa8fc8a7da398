// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    /**
     * Built with no codecs, unlike Minecraft's potion contents type.
     */
    public static final DataComponentType<PotionContents> POTION_CONTENTS = BuiltInRegistries.DATA_COMPONENT_TYPE.register(
            ResourceLocation.withDefaultNamespace("potion_contents"), DataComponentType.<PotionContents>builder().build());

    private DataComponents() {}
}
