package com.zalnonor.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** 클라 → 서버 요청: 동작 번호와 문자열 인자 하나로 모든 동작을 처리. */
public record ActionPayload(int action, String arg) implements CustomPacketPayload {

    /**
     * These numbers are sent as VAR_INT. Client and server must agree on them, so existing values
     * must not be renumbered or reused.
     */
    public static final int SPAWN = 0;
    public static final int TP_REQUEST = 1;
    public static final int SAVE = 2;
    public static final int GOTO = 3;
    public static final int DELETE = 4;
    public static final int SYNC = 5;
    public static final int RENAME = 6;
    /** 죽음 위치로 이동. */
    public static final int DEATH = 7;
    /** 업그레이드 화면 열기. */
    public static final int OPEN_UPGRADES = 8;

    /**
     * The id zalnonor:action must be identical on client and server for the payload to be matched.
     */
    public static final CustomPacketPayload.Type<ActionPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("zalnonor", "action"));

    /**
     * Codec order is the byte layout: action first, then arg.
     */
    public static final StreamCodec<ByteBuf, ActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ActionPayload::action,
            ByteBufCodecs.STRING_UTF8, ActionPayload::arg,
            ActionPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
