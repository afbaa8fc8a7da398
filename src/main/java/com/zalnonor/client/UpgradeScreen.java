/*
 * Client screen for the upgrade menu that draws the hopper background and, in each of the menu's
 * first five slots that is empty, a dimmed sample of the upgrade item that belongs there. Hovering
 * one of those empty slots shows a fixed label instead of the normal tooltip. Both the sample item
 * and the label are picked by the slot index, 0 to 4.
 */
package com.zalnonor.client;

import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.UpgradeItem;
import com.zalnonor.content.UpgradeMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** 업그레이드 GUI — 빈 강화 슬롯에 마우스를 올리면 무슨 슬롯인지 툴팁으로 알려준다. */
public class UpgradeScreen extends AbstractContainerScreen<UpgradeMenu> {

    /**
     * Vanilla hopper texture, drawn at the screen's full image size.
     */
    private static final ResourceLocation BG =
            ResourceLocation.withDefaultNamespace("textures/gui/container/hopper.png");

    /**
     * Indexed by slot index, in the same order as ghost().
     */
    private static final String[] LABELS = {
            "죽음의 기억 칸", "장소의 기억 칸", "보호기 칸", "이동기 칸", "가속기 칸"};

    public UpgradeScreen(UpgradeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // With a height of 133 the label row sits at 133 - 94 = 39.
        this.imageHeight = 133;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    /** 5개 강화 슬롯에 대응하는 옅은 안내 아이템. */
    private static ItemStack ghost(int slot) {
        // Index 4 and any higher index fall to the accelerator.
        UpgradeItem item = switch (slot) {
            case 0 -> ModRegistry.DEATH_MEMORY.get();
            case 1 -> ModRegistry.PLACE_MEMORY.get();
            case 2 -> ModRegistry.GUARD.get();
            case 3 -> ModRegistry.MOVER.get();
            default -> ModRegistry.ACCELERATOR.get();
        };
        return new ItemStack(item);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.blit(BG, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        for (int i = 0; i < 5; i++) {
            Slot s = menu.slots.get(i);
            if (!s.hasItem()) {
                int x = leftPos + s.x;
                int y = topPos + s.y;
                g.renderFakeItem(ghost(i), x, y);
                g.pose().pushPose();
                // Lifting z by 300 puts the fill above the fake item; popping the pose keeps the
                // offset from leaking into later drawing.
                g.pose().translate(0, 0, 300);
                g.fill(x, y, x + 16, y + 16, 0xB08B8B8B); // 안내 아이템을 흐리게 덧씌운다
                g.pose().popPose();
            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // The index < 5 check keeps LABELS in bounds, and a filled slot falls through so its
        // item's own tooltip shows.
        if (hoveredSlot != null && !hoveredSlot.hasItem() && hoveredSlot.index < 5) {
            g.renderTooltip(font, Component.literal(LABELS[hoveredSlot.index]), mouseX, mouseY);
        } else {
            renderTooltip(g, mouseX, mouseY);
        }
    }
}
