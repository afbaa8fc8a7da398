/*
 * Mod entry point. The constructor registers the server config, then the attachment types, content
 * registries and network payload registration on the mod bus. It then hooks the command, server
 * tick, damage, logout, drop and respawn handlers onto the game bus.
 */
package com.zalnonor;

import com.zalnonor.content.ModRegistry;
import com.zalnonor.network.ModNetwork;
import com.zalnonor.server.ServerEvents;
import com.zalnonor.server.TeleportManager;
import com.zalnonor.server.TpCommands;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ZalnoNor.MODID)
public class ZalnoNor {
    public static final String MODID = "zalnonor";

    public ZalnoNor(IEventBus modBus, ModContainer container) {
        // 설정
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // The deferred attachment types only come into existence once this register is attached to
        // the mod bus.
        ModAttachments.ATTACHMENT_TYPES.register(modBus);

        // 콘텐츠 등록자(모드 버스) 초기화
        ModRegistry.register(modBus);
        // Network registration runs later, when the mod bus fires the event ModNetwork::register
        // accepts.
        modBus.addListener(ModNetwork::register);

        // 이벤트 등록(게임 버스) 초기화
        NeoForge.EVENT_BUS.addListener(TpCommands::register);
        // The event each listener handles is inferred by NeoForge from the method's parameter
        // type.
        NeoForge.EVENT_BUS.addListener(TeleportManager::onServerTick);
        NeoForge.EVENT_BUS.addListener(TeleportManager::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(TeleportManager::onDamage);
        NeoForge.EVENT_BUS.addListener(TeleportManager::onLogout);
        NeoForge.EVENT_BUS.addListener(ServerEvents::onDrops);
        NeoForge.EVENT_BUS.addListener(ServerEvents::onRespawn);
        // 설정 화면은 ZalnoNorClient에서 등록한다.
    }
}
