// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and where its answers go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else server.consoleMessages.add(message);
    }

    /** Answers the source; with broadcast, other operators see it too. */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Component m = message.get();
        send(m);
        if (!broadcast) return;
        String name = player == null ? "Server" : player.getGameProfile().getName();
        server.getPlayerList().getPlayers().stream().filter(p -> p != player && p.hasPermissions(2)).forEach(p -> p.sendSystemMessage(
                Component.literal("[" + name + ": " + m.getString() + "]").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC)));
    }

    public void sendFailure(Component message) { send(Component.literal(message.getString()).withStyle(ChatFormatting.RED)); }
}
