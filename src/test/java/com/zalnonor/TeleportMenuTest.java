/*
 * Tests for the Shift+F teleport screen and the server actions behind its buttons. Each test
 * presses the key to open the screen, clicks buttons by label or sends ActionPayload packets
 * directly, then runs client ticks and checks Dev's position, WaypointStore and chat. The covered
 * actions are spawn, death point, saving, renaming, deleting, going to a waypoint and player TP
 * requests.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnonor.client.TeleportScreen;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.WaypointStore;
import com.zalnonor.network.ActionPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** J2~J9: Shift+F 메뉴의 버튼과 그 뒤의 서버 동작. */
class TeleportMenuTest extends HostTest {

    private List<String> labels() {
        // Labels of every button on the current screen, in render order.
        return mc.screen.renderables.stream().filter(w -> w instanceof Button).map(w -> ((Button) w).getMessage().getString()).toList();
    }

    private String screenText() {
        GuiGraphics g = new GuiGraphics();
        // Renders with the mouse off-screen at (-1, -1) and collects the text that was drawn.
        mc.screen.render(g, -1, -1, 0);
        return String.join("\n", g.drawn);
    }

    private Button button(String label) {
        return (Button) mc.screen.renderables.stream()
                .filter(w -> w instanceof Button b && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Types into the focused box and then presses save.
     */
    private void save(String name) {
        mc.typeText(name);
        click("저장");
    }

    @Test
    void menuListsPlayersAndWaypointsAndPages() {
        // Five player buttons fit on the first page: a1 to a5 show there, and a6 appears only
        // after ▶.
        for (String n : List.of("a1", "a2", "a3", "a4", "a5", "a6")) server.getPlayerList().join(n, false);
        equip(stack(ModRegistry.PLACE_MEMORY.get(), 2));
        key();
        assertInstanceOf(TeleportScreen.class, mc.screen);
        save("집");
        assertTrue(labels().containsAll(List.of("스폰으로 이동", "a1", "a5", "집")), labels().toString());
        assertFalse(labels().contains("a6"));
        // A tier-2 memory holds 3 positions, shown as 1/3 after one save.
        assertTrue(screenText().contains("저장된 위치 (1/3)"));
        click("▶");
        assertTrue(labels().contains("a6"));
        assertFalse(labels().contains("a1"));
    }

    @Test
    void spawnButtonTeleportsAfterWarmup() {
        mc.runCommand("/tp 100 70 100");
        key();
        click("스폰으로 이동");
        assertEquals(null, mc.screen);
        // The default warmup is 60 ticks, so Dev is still at x = 100 after 59 ticks and at the
        // spawn x of 0.5 after the 60th.
        mc.runTicks(59);
        assertEquals(100.0, dev.getX());
        mc.runTicks(1);
        assertEquals(0.5, dev.getX());
        assertEquals(64.6, dev.getY(), 1e-9);
        assertEquals("스폰 지점으로 이동했습니다.", last(dev.messages));
    }

    @Test
    void deathPointNeedsMemoryAndADeath() {
        key();
        // The button stays inactive both without a death memory and with one equipped but no death
        // yet.
        assertFalse(button("사망 지점으로").active);
        mc.setScreen(null);
        equip(new ItemStack(ModRegistry.DEATH_MEMORY.get()));
        key();
        assertFalse(button("사망 지점으로").active);
        mc.setScreen(null);
        mc.runCommand("/tp 30 80 -40");
        dev.hurt(new DamageSource("fall", null), 100);
        assertEquals(0.5, dev.getX());
        key();
        click("사망 지점으로");
        mc.runTicks(60);
        // The death at (30, 80, -40) is returned as block centres on x and z: 30.5, 80.0 and
        // -39.5.
        assertEquals(30.5, dev.getX());
        assertEquals(80.0, dev.getY());
        assertEquals(-39.5, dev.getZ());
    }

    @Test
    void saveNamesOverwritesAndKeepsCapacity() {
        key();
        // Saving is inactive until a place memory is equipped.
        assertFalse(button("저장").active);
        mc.setScreen(null);
        equip(stack(ModRegistry.PLACE_MEMORY.get(), 0));
        key();
        // An empty name becomes the default '위치 1'.
        click("저장");
        assertEquals("'위치 1' 위치를 저장했습니다.", last(dev.messages));
        mc.runCommand("/tp 5 64 5");
        save("위치 1");
        // Saving under an existing name replaces that entry's position.
        assertEquals("'위치 1' 위치를 덮어썼습니다.", last(dev.messages));
        save("둘째");
        // A tier-0 memory holds one position, so a second name is refused and the stored entry
        // keeps x = 5.0.
        assertTrue(last(dev.messages).startsWith("저장 위치는 최대 1개까지"));
        assertEquals(5.0, WaypointStore.get(dev).get(0).x());
        assertEquals(List.of("위치 1"), WaypointStore.get(dev).stream().map(Waypoint::name).toList());
    }

    @Test
    void goToWaypointWithinCapacityOnly() {
        equip(stack(ModRegistry.PLACE_MEMORY.get(), 0));
        WaypointStore.set(dev, List.of(new Waypoint("a", Level.NETHER, 7, 70, 7, 0, 0), new Waypoint("b", Level.END, 9, 90, 9, 0, 0)));
        key();
        assertFalse(button("b").active);
        // The inactive entry is refused by the server as well when the action is sent directly,
        // skipping the screen.
        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.GOTO, "b"));
        assertTrue(last(dev.messages).startsWith("비활성화된 위치입니다."));
        // Entry a is within the capacity of 1, so it moves Dev to the Nether at x = 7.
        click("a");
        mc.runTicks(60);
        assertEquals(Level.NETHER, dev.level().dimension());
        assertEquals(7.0, dev.getX());
    }

    @Test
    void renameAndDeleteThroughTheList() {
        equip(stack(ModRegistry.PLACE_MEMORY.get(), 3));
        key();
        save("a");
        save("b");
        // ✎ edits the first entry a. Its box is cleared, then filled with c.
        click("✎");
        ((EditBox) mc.screen.getFocused()).setValue("");
        mc.typeText("c");
        click("변경");
        assertEquals("'a'의 이름을 'c'(으)로 변경했습니다.", last(dev.messages));
        assertEquals(List.of("c", "b"), WaypointStore.get(dev).stream().map(Waypoint::name).toList());
        assertTrue(labels().containsAll(List.of("c", "b")));
        // X deletes entry c, the first in the list.
        click("X");
        assertEquals("'c'을(를) 삭제했습니다.", last(dev.messages));
        assertFalse(labels().contains("c"));
    }

    @Test
    void requestDeniedThenAccepted() {
        ServerPlayer bob = server.getPlayerList().join("bob", false);
        bob.teleportTo(server.overworld(), 50, 64, 50, 0, 0);
        key();
        click("bob");
        // Bob gets the request with clickable accept and deny parts.
        assertEquals("Dev 님이 TP 요청을 보냈습니다. [수락] [거절]", last(bob.messages));
        server.runCommand(bob, "/qtp deny");
        assertEquals("bob 님이 TP 요청을 거절했습니다.", last(dev.messages));

        PacketDistributor.sendToServer(new ActionPayload(ActionPayload.TP_REQUEST, "bob"));
        // The accept part's click event runs /qtp accept as bob, then after the 60-tick warmup Dev
        // lands at bob's x = 50.
        ClickEvent accept = bob.messages.get(bob.messages.size() - 1).getSiblings().get(0).getStyle().getClickEvent();
        assertEquals("/qtp accept", accept.getValue());
        server.runCommand(bob, accept.getValue());
        assertTrue(all(dev.messages).contains("bob 님이 TP 요청을 수락했습니다."));
        mc.runTicks(60);
        assertEquals(50.0, dev.getX());
        assertEquals("bob 님에게 이동했습니다.", last(dev.messages));
    }
}
