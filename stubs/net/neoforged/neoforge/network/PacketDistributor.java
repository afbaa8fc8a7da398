// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (!PayloadRegistrar.TO_CLIENT.containsKey(payload.type())) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (player == Minecraft.getInstance().player) deliver(PayloadRegistrar.TO_CLIENT, payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<?, PayloadRegistrar.Entry<?>> channel, CustomPacketPayload payload, Player player) {
        var entry = (PayloadRegistrar.Entry<T>) channel.get(payload.type());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        // Payloads are encoded and decoded in memory and handled at once, with no network;
        // NeoForge sends them over the connection.
        ByteBuf buf = Unpooled.buffer();
        entry.codec().encode(buf, (T) payload);
        entry.handler().handle(entry.codec().decode(buf), () -> player);
    }

    private PacketDistributor() {}
}
