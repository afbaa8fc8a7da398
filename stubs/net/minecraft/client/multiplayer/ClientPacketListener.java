// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
    private final MinecraftServer server;

    public ClientPacketListener(MinecraftServer server) { this.server = server; }

    public Collection<PlayerInfo> getOnlinePlayers() {
        // Reads the server's players directly, not packet-fed entries.
        return server.getPlayerList().getPlayers().stream().map(p -> new PlayerInfo(p.getGameProfile())).toList();
    }
}
