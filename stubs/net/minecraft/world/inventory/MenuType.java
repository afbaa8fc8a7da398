// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import io.netty.buffer.Unpooled;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> CRAFTING = BuiltInRegistries.MENU.register(ResourceLocation.withDefaultNamespace("crafting"),
            new MenuType<>((id, inv, buf) -> new CraftingMenu(id, inv, ContainerLevelAccess.NULL)));
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }
    /**
     * Hands the factory an empty buffer, where NeoForge's two-argument create passes null.
     */
    public T create(int containerId, Inventory inventory) { return factory.create(containerId, inventory, Unpooled.buffer()); }
}
