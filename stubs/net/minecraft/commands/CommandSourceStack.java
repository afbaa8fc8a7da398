// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import static net.minecraft.ChatFormatting.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer, int permissionLevel) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (getPlayer == null) throw new CommandSyntaxException("A player is required to run this command here");
        return getPlayer;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    private void send(Component message) {
        if (getPlayer != null) getPlayer.sendSystemMessage(message);
        else getServer.consoleMessages.add(message);
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Component m = message.get();
        send(m);
        // Echoes to other level-2 players without checking any gamerule; Minecraft checks
        // sendCommandFeedback first.
        if (!broadcast) return;
        String echo = "[" + (getPlayer == null ? "Server" : getPlayer.getGameProfile().getName()) + ": " + m.getString() + "]";
        getServer.getPlayerList().getPlayers().stream().filter(p -> p != getPlayer && p.hasPermissions(2))
                .forEach(p -> p.sendSystemMessage(Component.literal(echo).withStyle(GRAY, ITALIC)));
    }

    public void sendFailure(Component message) { send(Component.literal(message.getString()).withStyle(RED)); }
}
