/*
 * Client screen for the workbench menu. It paints the vanilla crafting table texture as the panel,
 * then lets the base class draw slots and items, and last draws the tooltip of the hovered slot.
 */
package com.zalnonor.client;

import com.zalnonor.content.TeleportWorkbenchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** 텔레포트 작업대 GUI — 제작대 배경을 그대로 쓴다. */
public class TeleportWorkbenchScreen extends AbstractContainerScreen<TeleportWorkbenchMenu> {

    /**
     * The slot coordinates in TeleportWorkbenchMenu follow this texture's layout, so the texture
     * and those coordinates must change together.
     */
    private static final ResourceLocation BG =
            ResourceLocation.withDefaultNamespace("textures/gui/container/crafting_table.png");

    public TeleportWorkbenchScreen(TeleportWorkbenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Copies the texture region that starts at its top-left corner, sized imageWidth by
        // imageHeight, to the panel's screen position.
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Drawn after super.render so the tooltip lies over the slots and items.
        renderTooltip(g, mouseX, mouseY);
    }
}
