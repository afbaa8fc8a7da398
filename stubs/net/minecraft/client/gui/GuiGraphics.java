// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }

    /**
     * Records the text and returns x unchanged; Minecraft draws it and returns the x where the
     * text ends.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
        return x;
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x, y, color); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x, y, color); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void renderItem(ItemStack stack, int x, int y) { drawn.add("[" + stack + "]"); }

    public void renderFakeItem(ItemStack stack, int x, int y) { drawn.add("(" + stack.getHoverName().getString() + ")"); }
    public void renderTooltip(Font font, Component text, int x, int y) { renderComponentTooltip(font, List.of(text), x, y); }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        lines.forEach(l -> drawn.add("tooltip: " + l.getString()));
    }
}
