/*
 * Checks that loading the mod registers every part of it: the server config, an item, a block
 * item's description id, a data component, a menu, a loot modifier serializer, an attachment type,
 * the creative tab, payloads in both directions, the key mapping, the /qtp command and the config
 * screen factory.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnonor.client.ClientEvents;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.UpgradeItem;
import com.zalnonor.network.ActionPayload;
import com.zalnonor.network.WaypointSyncPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

/** J1: 로더가 모드를 올리면 모든 등록이 끝나 있다. */
class LoadTest extends HostTest {

    private static ResourceLocation id(String path) {
        // Every registry id in these tests lives in the zalnonor namespace.
        return ResourceLocation.fromNamespaceAndPath("zalnonor", path);
    }

    @Test
    void loaderRegistersEverything() {
        ModContainer mod = ModLoader.getContainer("zalnonor");
        // The mod's first config is the server config, stored under this file name.
        assertEquals("zalnonor-server.toml", mod.getConfigs().get(0).getFileName());
        assertInstanceOf(UpgradeItem.class, BuiltInRegistries.ITEM.get(id("place_memory")));
        // The workbench item takes its description id from the block, so it shows the block's
        // name.
        assertEquals("block.zalnonor.teleport_workbench", ModRegistry.TELEPORT_WORKBENCH_ITEM.get().getDescriptionId());
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("waypoints")));
        assertNotNull(BuiltInRegistries.MENU.get(id("upgrades")));
        assertNotNull(BuiltInRegistries.get(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).get(id("place_shard")));
        assertNotNull(BuiltInRegistries.get(NeoForgeRegistries.Keys.ATTACHMENT_TYPES).get(id("upgrades")));
        assertNotNull(BuiltInRegistries.get(Registries.CREATIVE_MODE_TAB).get(id("main")));
        // The action payload is registered client-to-server, and the waypoint sync payload
        // server-to-client.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(ActionPayload.TYPE));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(WaypointSyncPayload.TYPE));
        assertTrue(Minecraft.KEY_MAPPINGS.contains(ClientEvents.OPEN_MENU));
        // 게임 버스 리스너(명령어)와 설정 화면
        assertEquals(1, mc.runCommand("/qtp settings"));
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // Given the mod container and no parent screen, the factory builds a configuration screen.
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(mod, null));
    }
}
