/*
 * Registers the two custom payloads: client requests go to ServerActions.handle, and server syncs
 * refresh WaypointCache. Each handler is deferred with enqueueWork onto the main thread rather
 * than run on the network thread.
 */
package com.zalnonor.network;

import com.zalnonor.server.ServerActions;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** 페이로드 등록: 서버 핸들러(ServerActions) + 클라 캐시 갱신. */
public final class ModNetwork {

    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string "3" to connect.
        PayloadRegistrar registrar = event.registrar("3");

        registrar.playToServer(
                ActionPayload.TYPE,
                ActionPayload.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(
                        () -> ServerActions.handle(payload, ctx.player()))
        );

        registrar.playToClient(
                WaypointSyncPayload.TYPE,
                WaypointSyncPayload.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> WaypointCache.update(payload))
        );
    }
}
