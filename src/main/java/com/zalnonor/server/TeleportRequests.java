/*
 * Tracks teleport requests between players, keyed by the target. send checks the target and the
 * requester's cooldown, stores a Request with an expiry time, and posts clickable buttons that run
 * /qtp accept or /qtp deny. accept takes the entry and hands the move to TeleportManager.request,
 * whose callback looks the target up again when the warmup ends; deny takes the entry and tells
 * the requester. Expiry is checked only in accept, and entries leave the map only through accept
 * or deny.
 */
package com.zalnonor.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

/**
 * TP 요청 관리.
 * 요청 → 대상이 수락/거절. 수락 시 요청자가 대상에게 (대기시간/쿨타임을 거쳐) 텔레포트.
 * 채팅의 [수락]/[거절] 클릭은 서버 커맨드(/qtp accept, /qtp deny)를 실행한다.
 */
public final class TeleportRequests {

    /**
     * Request lifetime: 60000 ms, shown to the requester as 60 seconds.
     */
    public static final long EXPIRE_MS = 60_000L;

    /**
     * Stores an absolute deadline, so accept needs only one comparison.
     */
    private record Request(UUID requester, long expiresAt) {}

    /** targetId → 보류 중인 요청 */
    private static final Map<UUID, Request> PENDING = new ConcurrentHashMap<>();

    private TeleportRequests() {}

    /** 요청자가 이름으로 대상에게 TP 요청을 보낸다. */
    public static void send(ServerPlayer requester, String targetName) {
        // Looks the player up by exact name; offline names fail here.
        ServerPlayer target = requester.server.getPlayerList().getPlayerByName(targetName);
        if (target == null) {
            ServerActions.msg(requester, targetName + " 님은 접속 중이 아닙니다.", ChatFormatting.RED);
            return;
        }
        // Both references pointing to the same object means the requester named themselves.
        if (target == requester) {
            ServerActions.msg(requester, "자기 자신에게는 TP할 수 없습니다.", ChatFormatting.RED);
            return;
        }
        // Checked here so a request that could not be used is never sent; TeleportManager checks
        // again when the request is accepted.
        long cd = TeleportManager.cooldownLeftMs(requester);
        if (cd > 0) {
            ServerActions.msg(requester, "텔레포트 쿨타임 중입니다. " + TeleportManager.formatSec(cd) + " 남았습니다.", ChatFormatting.RED);
            return;
        }

        // One slot per target: a second request to the same target, from anyone, overwrites the
        // first.
        PENDING.put(target.getUUID(), new Request(requester.getUUID(), System.currentTimeMillis() + EXPIRE_MS));

        ServerActions.msg(requester, target.getGameProfile().getName() + " 님에게 TP 요청을 보냈습니다. (" + EXPIRE_MS / 1000 + "초)", ChatFormatting.AQUA);

        // 대상에게 클릭 가능한 채팅 안내
        MutableComponent accept = Component.literal("[수락]").withStyle(s -> s
            .withColor(ChatFormatting.GREEN).withBold(true)
            .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/qtp accept"))
            .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal("클릭하여 수락합니다"))));
        MutableComponent deny = Component.literal("[거절]").withStyle(s -> s
            .withColor(ChatFormatting.RED).withBold(true)
            .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/qtp deny"))
            .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal("클릭하여 거절합니다"))));
        target.sendSystemMessage(
            Component.literal(requester.getGameProfile().getName() + " 님이 TP 요청을 보냈습니다. ")
                .withStyle(ChatFormatting.AQUA)
                .append(accept)
                .append(Component.literal(" "))
                .append(deny)
        );
    }

    /** 대상이 요청을 수락한다. */
    public static int accept(ServerPlayer target) {
        Request req = PENDING.remove(target.getUUID());
        // The entry is removed before the expiry check, so an expired request is discarded as
        // well.
        if (req == null || req.expiresAt() < System.currentTimeMillis()) {
            ServerActions.msg(target, "받은 TP 요청이 없거나 만료되었습니다.", ChatFormatting.RED);
            return 0;
        }
        ServerPlayer requester = target.server.getPlayerList().getPlayer(req.requester());
        if (requester == null) {
            ServerActions.msg(target, "요청한 플레이어가 접속을 종료했습니다.", ChatFormatting.RED);
            return 0;
        }

        ServerActions.msg(target, "TP 요청을 수락했습니다.", ChatFormatting.GREEN);
        ServerActions.msg(requester, target.getGameProfile().getName() + " 님이 TP 요청을 수락했습니다.", ChatFormatting.GREEN);

        UUID targetId = target.getUUID();
        String targetName = target.getGameProfile().getName();
        // 대기시간/쿨타임을 거쳐 수락한 대상에게 이동
        TeleportManager.request(requester, targetName + " 님 위치", p -> {
            // Resolved when the callback runs, so the requester lands where the target stands
            // after the warmup, not where they stood when they accepted.
            ServerPlayer t = p.server.getPlayerList().getPlayer(targetId);
            if (t == null) {
                ServerActions.msg(p, targetName + " 님이 접속을 종료해 이동하지 못했습니다.", ChatFormatting.RED);
                // Returning false keeps the requester's cooldown from starting.
                return false;
            }
            ServerActions.teleport(p, t.serverLevel(), t.getX(), t.getY(), t.getZ(), t.getYRot(), t.getXRot());
            ServerActions.msg(p, targetName + " 님에게 이동했습니다.", ChatFormatting.GREEN);
            return true;
        });
        return 1;
    }

    /** 대상이 요청을 거절한다. */
    public static int deny(ServerPlayer target) {
        // Expiry is not checked here, so an old request can still be declined.
        Request req = PENDING.remove(target.getUUID());
        if (req == null) {
            ServerActions.msg(target, "받은 TP 요청이 없습니다.", ChatFormatting.RED);
            return 0;
        }
        ServerPlayer requester = target.server.getPlayerList().getPlayer(req.requester());
        // The target still gets confirmation even if the requester has left.
        if (requester != null) {
            ServerActions.msg(requester, target.getGameProfile().getName() + " 님이 TP 요청을 거절했습니다.", ChatFormatting.RED);
        }
        ServerActions.msg(target, "TP 요청을 거절했습니다.", ChatFormatting.YELLOW);
        return 1;
    }
}
