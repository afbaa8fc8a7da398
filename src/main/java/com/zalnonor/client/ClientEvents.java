/*
 * Client-only wiring for the teleport menu key. On the mod bus, the key mapping is registered and
 * the two menu types are bound to their screens. On the game bus, a tick listener polls the key
 * and opens TeleportScreen.
 */
package com.zalnonor.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.zalnonor.ZalnoNor;
import com.zalnonor.content.ModRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

/**
 * 클라이언트 전용 이벤트. 키 매핑/메뉴 화면 등록은 mod 버스,
 * 키 입력은 게임 버스(틱 폴링)로 처리한다.
 */
public final class ClientEvents {

    /** 기본값은 [Shift+F]이다. */
    public static final KeyMapping OPEN_MENU = new KeyMapping(
            "key.zalnonor.open_menu",
            KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F,
            "key.categories.zalnonor");

    /**
     * Subscribed only on the client dist, so these registration events are never handled on a
     * dedicated server.
     */
    @EventBusSubscriber(modid = ZalnoNor.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            // The mapping is not bound to input until it is registered here.
            event.register(OPEN_MENU);
        }

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Binds each menu type to the screen constructor the client uses when the server opens
            // that menu.
            event.register(ModRegistry.WORKBENCH_MENU.get(), TeleportWorkbenchScreen::new);
            event.register(ModRegistry.UPGRADE_MENU.get(), UpgradeScreen::new);
        }
    }

    /** 키가 눌리면 플레이어가 있고 다른 화면이 없을 때 메뉴를 연다. */
    @EventBusSubscriber(modid = ZalnoNor.MODID, value = Dist.CLIENT)
    public static final class GameBus {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Drains every queued press in a loop, so several presses between ticks do not carry
            // over. A press made while another screen is open or before a player exists is simply
            // discarded.
            while (OPEN_MENU.consumeClick()) {
                if (mc.player != null && mc.screen == null) {
                    mc.setScreen(new TeleportScreen());
                }
            }
        }
    }

    private ClientEvents() {}
}
