// Stand-in for Minecraft's ClickEvent: what clicking a chat text does.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action { RUN_COMMAND, SUGGEST_COMMAND, OPEN_URL }
}
