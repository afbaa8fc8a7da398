/*
 * Drives the upgrade menu as a player would: after a guard and an accelerator item are given and
 * the button labelled 업그레이드 is pressed, it checks the drawn slot labels and the hover tooltip. It
 * then checks that slot 4 refuses the guard while slot 2 ends up holding it, and that
 * Upgrades.tier reports 0 for both kinds while the items sit in the open menu and again after it
 * closes.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnonor.client.UpgradeScreen;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.UpgradeKind;
import com.zalnonor.content.Upgrades;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

/** J11: 업그레이드 버튼 → 업그레이드 칸 메뉴. */
class UpgradeSlotsTest extends HostTest {

    @Test
    void upgradesGoIntoTheirOwnSlotAndAreRead() {
        mc.runCommand("/give Dev zalnonor:guard");
        mc.runCommand("/give Dev zalnonor:accelerator");
        key();
        click("업그레이드");
        UpgradeScreen screen = assertInstanceOf(UpgradeScreen.class, mc.screen);
        GuiGraphics g = new GuiGraphics();
        // At the fixed 427 by 240 screen size this gives x = 213 - 88 + 44 + 4 = 173 and y = 120 -
        // 66 + 20 + 4 = 78, which is the point the tooltip assertion needs over the 죽음의 기억 slot.
        screen.render(g, screen.width / 2 - 88 + 44 + 4, screen.height / 2 - 66 + 20 + 4, 0);
        assertTrue(g.drawn.containsAll(java.util.List.of("(죽음의 기억)", "(가속기)", "tooltip: 죽음의 기억 칸")), g.drawn.toString());

        // 핫바 0번(메뉴 32번)의 보호기: 가속기 칸(4)에는 안 들어가고, 쉬프트 클릭으로 보호기 칸(2)에 들어간다.
        mc.clickSlot(32, false);
        mc.clickSlot(4, false);
        assertTrue(dev.containerMenu.slots.get(4).getItem().isEmpty());
        mc.clickSlot(2, false);
        mc.clickSlot(33, true);
        assertEquals(0, Upgrades.tier(dev, UpgradeKind.GUARD));
        assertEquals(0, Upgrades.tier(dev, UpgradeKind.ACCELERATOR));
        assertTrue(screen.getMenu().slots.get(2).getItem().is(ModRegistry.GUARD.get()));
        mc.screen.onClose();
        assertEquals(null, dev.containerMenu);
        assertEquals(0, Upgrades.tier(dev, UpgradeKind.GUARD));
    }
}
