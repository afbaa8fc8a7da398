/*
 * Runs delayed teleports on the server. request checks the cooldown and shortens the warmup by
 * upgrade tier, then either runs the callback at once or stores a Pending entry for the player.
 * onServerTick counts each entry down, cancels it if the player moves too far sideways, and runs
 * the callbacks that reach zero. Damage events either absorb hits from attackers using the entry's
 * shield charges or cancel the wait, and logout drops the entry. A successful callback records a
 * time in LAST_TP, which cooldownLeftMs reads for later requests.
 */
package com.zalnonor.server;

import com.zalnonor.Config;
import com.zalnonor.content.UpgradeKind;
import com.zalnonor.content.Upgrades;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * 텔레포트 실행 관리: 쿨타임 검사 → 대기시간 → 이동 중 취소 → 텔레포트.
 * 서버 틱마다 펜딩 중인 플레이어의 위치를 추적해 움직이면 취소한다.
 */
public final class TeleportManager {

    /** 대기 중인 텔레포트 하나의 기록. 보호기 잔여 피해 방어 횟수 포함. */
    private static final class Pending {
        /**
         * Position at request time; movement is always measured from here, not from the previous
         * tick.
         */
        final Vec3 start;
        /**
         * Remaining warmup in ticks, lowered once per server tick; 20 ticks make one second.
         */
        int ticksLeft;
        final String label;
        /**
         * Performs the move; returning false means nothing happened, so no cooldown is recorded.
         */
        final Predicate<ServerPlayer> action;
        /**
         * Allowed horizontal distance from start; onServerTick compares it squared.
         */
        final double radius;
        /**
         * Attacker hits this wait can still absorb, read from the upgrade tier when the request is
         * made.
         */
        int shields;

        Pending(Vec3 start, int ticksLeft, String label, Predicate<ServerPlayer> action, double radius, int shields) {
            this.start = start;
            this.ticksLeft = ticksLeft;
            this.label = label;
            this.action = action;
            this.radius = radius;
            this.shields = shields;
        }
    }

    /**
     * At most one waiting teleport per player UUID; a new request with a warmup replaces the old
     * entry.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();
    /**
     * Wall-clock milliseconds of each player's last successful teleport; this class never removes
     * entries, so the cooldown survives a logout.
     */
    private static final Map<UUID, Long> LAST_TP = new HashMap<>();

    private TeleportManager() {}

    /**
     * 텔레포트를 요청한다. 쿨타임이면 거부, 아니면 대기 후 action을 실행한다.
     *
     * @param action 실제 순간이동을 수행하는 콜백 (성공 여부 반환)
     */
    public static void request(ServerPlayer player, String label, Predicate<ServerPlayer> action) {
        long left = cooldownLeftMs(player);
        if (left > 0) {
            ServerActions.msg(player, "텔레포트 쿨타임 중입니다. " + formatSec(left) + " 남았습니다.", ChatFormatting.RED);
            return;
        }

        // Bypassing players skip the warmup; otherwise seconds become ticks, e.g. 5 s gives 100.
        int warmupTicks = bypass(player) ? 0 : Config.WARMUP_SECONDS.get() * 20;
        // 가속기: 대기시간을 티어별로 그만큼 단축(업그레이드 효과). 0이 되면 즉시 이동.
        int accel = Upgrades.tier(player, UpgradeKind.ACCELERATOR);
        // Negative tiers skip the reduction. With a 100-tick warmup and a cut of 40, 60 ticks
        // remain; a cut of 120 clamps to 0 instead of going negative.
        if (accel >= 0) {
            int cut = Upgrades.accelReductionTicks(accel);
            warmupTicks = (cut >= warmupTicks) ? 0 : (warmupTicks - cut);
        }

        if (warmupTicks <= 0) {
            // Dropping any older entry stops a previous countdown from also firing after this
            // immediate move.
            PENDING.remove(player.getUUID());
            run(player, action);
            return;
        }

        // 대기시간이 있을 때만 기존 펜딩 취소 안내. 안내 직후 새 펜딩으로 덮어쓴다.
        if (PENDING.containsKey(player.getUUID())) {
            ServerActions.msg(player, "이전 텔레포트를 취소하고 새로 시작합니다.", ChatFormatting.GRAY);
        }
        // Radius and shield charges are fixed now and stored in the entry for the whole wait.
        double radius = Upgrades.moveRadius(Upgrades.tier(player, UpgradeKind.MOVER));
        int shields = Upgrades.guardCharges(Upgrades.tier(player, UpgradeKind.GUARD));
        PENDING.put(player.getUUID(), new Pending(player.position(), warmupTicks, label, action, radius, shields));
        // A radius of 0.5 or less is worded as a plain "don't move".
        String stay = radius > 0.5 ? " " + Upgrades.radiusText(radius) + " 넘게 움직이지 마세요!" : " 움직이지 마세요!";
        ServerActions.msg(player, label + "(으)로 " + Upgrades.ticksText(warmupTicks) + " 뒤에 이동합니다." + stay, ChatFormatting.AQUA);
    }

    /** 남은 쿨타임(ms). 0이면 사용 가능. */
    public static long cooldownLeftMs(ServerPlayer player) {
        if (bypass(player)) return 0;
        Long last = LAST_TP.get(player.getUUID());
        if (last == null) return 0;
        long cd = Config.COOLDOWN_SECONDS.get() * 1000L;
        // Example: a 30 s cooldown with the last teleport 12 s ago leaves 18000 ms; once the
        // window has passed, the clamp returns 0.
        return Math.max(0, (last + cd) - System.currentTimeMillis());
    }

    public static String formatSec(long ms) {
        // Rounds up so a partial second still shows, e.g. 1500 ms reads as 2 seconds.
        return (long) Math.ceil(ms / 1000.0) + "초";
    }

    private static boolean bypass(ServerPlayer player) {
        // Requires both the config switch and permission level 2.
        return Config.OPS_BYPASS.get() && player.hasPermissions(2);
    }

    private static void run(ServerPlayer player, Predicate<ServerPlayer> action) {
        // Only success starts the cooldown, so a failed move can be retried at once.
        if (action.test(player)) {
            LAST_TP.put(player.getUUID(), System.currentTimeMillis());
        }
    }

    private static void cancel(ServerPlayer player, String reason) {
        // Sends messages only when a wait actually existed, so damage outside a wait stays silent.
        if (PENDING.remove(player.getUUID()) != null) {
            ServerActions.msg(player, reason, ChatFormatting.RED);
            player.displayClientMessage(Component.literal("텔레포트가 취소되었습니다.").withStyle(ChatFormatting.RED), true);
        }
    }

    /** 매 서버 틱: 이동 감지 후 카운트다운을 진행하고 도달 시 실행한다. */
    public static void onServerTick(ServerTickEvent.Post event) {
        if (PENDING.isEmpty()) return;

        Map<ServerPlayer, Pending> ready = new HashMap<>();
        Iterator<Map.Entry<UUID, Pending>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Pending> e = it.next();
            ServerPlayer p = event.getServer().getPlayerList().getPlayer(e.getKey());
            // Entries for players who are offline or dead are dropped without a message.
            if (p == null || !p.isAlive()) { it.remove(); continue; }

            Pending pd = e.getValue();
            Vec3 now = p.position();
            double dx = now.x - pd.start.x;
            double dz = now.z - pd.start.z;
            // 허용 반경을 넘게 움직이면 취소 (수평 거리 기준, 떨어짐/점프는 허용)
            if (dx * dx + dz * dz > pd.radius * pd.radius) {
                it.remove();
                ServerActions.msg(p, "움직여서 텔레포트가 취소되었습니다.", ChatFormatting.RED);
                p.displayClientMessage(Component.literal("텔레포트가 취소되었습니다.").withStyle(ChatFormatting.RED), true);
                continue;
            }

            // The counter drops before the check, so an entry with 1 tick left runs on the next
            // server tick.
            pd.ticksLeft--;
            if (pd.ticksLeft <= 0) {
                it.remove();
                ready.put(p, pd);
            } else if (pd.ticksLeft % 20 == 0) {
                int sec = pd.ticksLeft / 20;
                String shieldText = pd.shields > 0 ? " (보호 " + pd.shields + "회)" : "";
                p.displayClientMessage(
                    Component.literal("텔레포트까지 " + sec + "초 남았습니다." + shieldText)
                        .withStyle(ChatFormatting.AQUA), true);
            }
        }
        // Callbacks run after the loop, so one that calls request again does not change PENDING
        // while its iterator is open.
        ready.forEach((p, pd) -> run(p, pd.action));
    }

    /** 대기 중인 플레이어가 맞으면 보호기로 피해를 막는다(횟수 소모). */
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        Pending pd = PENDING.get(p.getUUID());
        // With no wait or no charges left, the hit goes through normally.
        if (pd == null || pd.shields <= 0) return;
        // 공격한 엔티티가 없는 피해(화염·독·낙하 등)는 막지 않는다.
        if (event.getSource().getEntity() == null) return;
        // The hit is cancelled and one charge is spent; the countdown keeps running.
        event.setCanceled(true);
        pd.shields--;
        p.level().playSound(null, p.getX(), p.getY(), p.getZ(), SoundEvents.SHIELD_BLOCK,
            SoundSource.PLAYERS, 1.0F, 1.0F);
        ServerActions.msg(p, "보호기가 공격을 막았습니다. (남은 횟수: " + pd.shields + "회)", ChatFormatting.AQUA);
    }

    /** 대기 중 피격 시 텔레포트를 취소한다. */
    public static void onDamage(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (!Config.CANCEL_ON_DAMAGE.get()) return;
        // Hits reduced to zero damage leave the wait in place.
        if (event.getNewDamage() <= 0) return;
        cancel(p, "데미지를 받아 텔레포트가 취소되었습니다.");
    }

    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only the waiting teleport is dropped; the cooldown time in LAST_TP stays.
        PENDING.remove(event.getEntity().getUUID());
    }
}
