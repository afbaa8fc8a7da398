// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public ServerPlayer join(String name, boolean op) {
        ServerPlayer p = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), name));
        p.permissionLevel = op ? 4 : 0;
        BlockPos spawn = server.getSharedSpawnPos();
        p.teleportTo(server.overworld(), spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        players.add(p);
        return p;
    }

    public void remove(ServerPlayer player) {
        player.closeContainer();
        players.remove(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public void respawn(ServerPlayer player) {
        BlockPos pos = player.getRespawnPosition();
        ServerLevel level = server.getLevel(player.getRespawnDimension());
        // Only a missing position or dimension falls back to world spawn; Minecraft also checks
        // that a bed or anchor still stands there.
        if (pos == null || level == null) {
            level = server.overworld();
            pos = server.getSharedSpawnPos();
        }
        player.respawned(level, pos);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }
}
