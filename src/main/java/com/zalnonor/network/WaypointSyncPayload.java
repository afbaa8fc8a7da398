/*
 * Carries a player's waypoint list, capacity and death-location info from server to client, where
 * ModNetwork hands it to WaypointCache.update.
 */
package com.zalnonor.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** 서버 → 클라 위치 목록 동기화. */
public record WaypointSyncPayload(List<Entry> entries, int max, boolean deathEquipped, String deathInfo)
        implements CustomPacketPayload {

    /**
     * The id zalnonor:waypoint_sync must be identical on both sides.
     */
    public static final CustomPacketPayload.Type<WaypointSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("zalnonor", "waypoint_sync"));

    /**
     * The dimension travels as a plain string and the coordinates as fixed four-byte ints.
     */
    public record Entry(String name, String dimension, int x, int y, int z) {
        public static final StreamCodec<ByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Entry::name,
                ByteBufCodecs.STRING_UTF8, Entry::dimension,
                ByteBufCodecs.INT, Entry::x,
                ByteBufCodecs.INT, Entry::y,
                ByteBufCodecs.INT, Entry::z,
                Entry::new
        );
    }

    /**
     * Fields are written and read in exactly this order: the length-prefixed entry list, then max
     * as a var-int, then a boolean, then a UTF-8 string. Changing the order or the types on only
     * one side breaks decoding.
     */
    public static final StreamCodec<ByteBuf, WaypointSyncPayload> STREAM_CODEC = StreamCodec.composite(
            Entry.STREAM_CODEC.apply(ByteBufCodecs.list()), WaypointSyncPayload::entries,
            ByteBufCodecs.VAR_INT, WaypointSyncPayload::max,
            ByteBufCodecs.BOOL, WaypointSyncPayload::deathEquipped,
            ByteBufCodecs.STRING_UTF8, WaypointSyncPayload::deathInfo,
            WaypointSyncPayload::new
    );

    /**
     * Returns the shared TYPE so the registrar can route this payload to the handler registered
     * for waypoint_sync.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
