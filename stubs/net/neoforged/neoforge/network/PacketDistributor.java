// Stand-in for NeoForge's PacketDistributor: writes a payload with its registered codec into a buffer,
// reads it back on the other side and runs the handler there.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** From the local client to its player on the server. */
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player);
    }

    /** To a player's client; only the local client is connected, so other players' payloads go nowhere. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (!PayloadRegistrar.TO_CLIENT.containsKey(payload.type())) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (player == Minecraft.getInstance().player) deliver(PayloadRegistrar.TO_CLIENT, payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Entry<?>> channel, CustomPacketPayload payload, Player player) {
        PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) channel.get(payload.type());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        entry.codec().encode(buf, (T) payload);
        T received = entry.codec().decode(buf);
        entry.handler().handle(received, () -> player);
    }

    private PacketDistributor() {}
}
