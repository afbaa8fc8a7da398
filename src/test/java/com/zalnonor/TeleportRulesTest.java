/*
 * Tests of the rules applied while a teleport waits: moving beyond the allowed radius, damage, the
 * guard, mover and accelerator upgrades, the cooldown and op bypass, replacing a pending request,
 * and logging out. Also covers the replies to harmless mistakes. Each case starts a spawn teleport
 * from (100, 64, 100), and arrival means Dev's x is the spawn x of 0.5.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnonor.content.ModRegistry;
import com.zalnonor.network.ActionPayload;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** J10: 대기시간 동안의 규칙(이동·피해·보호기·이동기·가속기·쿨타임·OP·새 요청·접속 종료)과 사소한 실수의 안내. */
class TeleportRulesTest extends HostTest {

    private void toSpawn() {
        // Places Dev away from spawn, then asks for spawn with the packet directly, skipping the
        // screen.
        dev.teleportTo(server.overworld(), 100, 64, 100, 0, 0);
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.SPAWN, ""));
    }

    private boolean arrived() {
        return dev.getX() == 0.5;
    }

    @Test
    void movingPastTheRadiusCancelsAndMoverWidensIt() {
        toSpawn();
        // Moving 1 block cancels the teleport under the default radius.
        dev.moveTo(101, 64, 100, 0, 0);
        mc.runTicks(60);
        assertFalse(arrived());
        assertTrue(all(dev.messages).contains("움직여서 텔레포트가 취소되었습니다."));
        assertEquals("텔레포트가 취소되었습니다.", last(dev.actionBar));

        equip(stack(ModRegistry.MOVER.get(), 0));
        toSpawn();
        assertTrue(last(dev.messages).endsWith("1.5칸 넘게 움직이지 마세요!"));
        // The mover at tier 0 allows 1.5 blocks, and (101, 64, 101) is √2 ≈ 1.41 away, so the
        // teleport goes on.
        dev.moveTo(101, 64, 101, 0, 0);
        mc.runTicks(20);
        // After 20 of the 60 ticks, the action bar shows 2 seconds left.
        assertTrue(last(dev.actionBar).startsWith("텔레포트까지 2초"));
        mc.runTicks(40);
        assertTrue(arrived());
    }

    @Test
    void damageCancelsUnlessTurnedOff() {
        toSpawn();
        dev.hurt(new DamageSource("fall", null), 1);
        assertEquals("데미지를 받아 텔레포트가 취소되었습니다.", last(dev.messages));
        Config.CANCEL_ON_DAMAGE.set(false);
        toSpawn();
        dev.hurt(new DamageSource("fall", null), 1);
        mc.runTicks(60);
        assertTrue(arrived());
    }

    @Test
    void guardBlocksEntityAttacksOnly() {
        equip(stack(ModRegistry.GUARD.get(), 0));
        toSpawn();
        Mob zombie = new Mob(server.overworld(), 20);
        // The tier-0 guard absorbs one entity attack: hurt returns false, health stays at 20 and 0
        // uses remain.
        assertFalse(dev.hurt(new DamageSource("mob", zombie), 3));
        assertEquals(20f, dev.getHealth());
        assertEquals("보호기가 공격을 막았습니다. (남은 횟수: 0회)", last(dev.messages));
        assertTrue(dev.hurt(new DamageSource("mob", zombie), 3));
        assertEquals("데미지를 받아 텔레포트가 취소되었습니다.", last(dev.messages));

        toSpawn();
        // Fire has no entity behind it, so the guard does not block it and the teleport is
        // cancelled.
        assertTrue(dev.hurt(new DamageSource("fire", null), 1));
        mc.runTicks(60);
        assertFalse(arrived());
    }

    @Test
    void acceleratorCutsAndAtTierSevenRemovesTheWait() {
        equip(stack(ModRegistry.ACCELERATOR.get(), 0));
        toSpawn();
        // At tier 0 the accelerator cuts the warmup to 2 seconds, so 40 ticks are enough.
        assertTrue(last(dev.messages).contains("2초 뒤에 이동합니다."));
        mc.runTicks(40);
        assertTrue(arrived());

        // The cooldown is zeroed because the first teleport started one.
        mc.runCommand("/qtp cooldown 0");
        equip(stack(ModRegistry.ACCELERATOR.get(), 7));
        toSpawn();
        // At tier 7 there is no wait, so arrival happens during the request.
        assertTrue(arrived());
    }

    @Test
    void cooldownRefusesASecondTeleportUnlessOpsBypass() {
        toSpawn();
        mc.runTicks(60);
        toSpawn();
        // Right after an arrival, 10 seconds of cooldown remain.
        assertEquals("텔레포트 쿨타임 중입니다. 10초 남았습니다.", last(dev.messages));
        Config.OPS_BYPASS.set(true);
        toSpawn();
        assertTrue(arrived());
    }

    @Test
    void newRequestReplacesThePendingOneAndLogoutDropsIt() {
        toSpawn();
        mc.runTicks(30);
        // Restarting at tick 30 resets the timer: 30 more ticks are not enough, while 60 after the
        // restart are.
        toSpawn();
        // Read from the message before last, since a newer message follows this notice.
        assertEquals("이전 텔레포트를 취소하고 새로 시작합니다.", dev.messages.get(dev.messages.size() - 2).getString());
        mc.runTicks(30);
        assertFalse(arrived());
        mc.runTicks(30);
        assertTrue(arrived());

        mc.runCommand("/qtp cooldown 0");
        toSpawn();
        // Removing Dev from the player list and adding the same object back drops the pending
        // teleport.
        server.getPlayerList().remove(dev);
        server.getPlayerList().getPlayers().add(dev);
        mc.runTicks(60);
        assertFalse(arrived());
    }

    @Test
    void harmlessMistakesAreAnswered() {
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.SAVE, "집"));
        assertEquals("장소의 기억을 장착해야 위치를 저장하고 이동할 수 있습니다.", last(dev.messages));
        // A name of only newlines and spaces after the target counts as empty.
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.RENAME, "집\n  "));
        assertEquals("새 이름을 입력해 주세요.", last(dev.messages));
        // The target name is trimmed, so " Dev " is treated as Dev.
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.TP_REQUEST, " Dev "));
        assertEquals("자기 자신에게는 TP할 수 없습니다.", last(dev.messages));
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.TP_REQUEST, "nobody"));
        assertEquals("nobody 님은 접속 중이 아닙니다.", last(dev.messages));
        server.runCommand(dev, "/qtp accept");
        assertEquals("받은 TP 요청이 없거나 만료되었습니다.", last(dev.messages));
    }
}
