// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting getColor, boolean isBold, boolean isItalic, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, false, false, null, null);

    public Style withColor(ChatFormatting color) { return new Style(color, isBold, isItalic, getClickEvent, getHoverEvent); }
    public Style withBold(Boolean bold) { return new Style(getColor, bold, isItalic, getClickEvent, getHoverEvent); }
    public Style withItalic(Boolean italic) { return new Style(getColor, isBold, italic, getClickEvent, getHoverEvent); }
    public Style withClickEvent(ClickEvent event) { return new Style(getColor, isBold, isItalic, event, getHoverEvent); }
    public Style withHoverEvent(HoverEvent event) { return new Style(getColor, isBold, isItalic, getClickEvent, event); }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.BOLD ? withBold(true) : f == ChatFormatting.ITALIC ? withItalic(true)
                : f.isColor() ? withColor(f) : this;
    }
}
