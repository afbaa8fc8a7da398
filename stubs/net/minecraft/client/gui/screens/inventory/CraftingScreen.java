// Stand-in for Minecraft's CraftingScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingScreen extends AbstractContainerScreen<CraftingMenu> {
    /**
     * Adds no recipe book, which Minecraft's CraftingScreen sets up.
     */
    public CraftingScreen(CraftingMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(ResourceLocation.withDefaultNamespace("textures/gui/container/crafting_table.png"), leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
