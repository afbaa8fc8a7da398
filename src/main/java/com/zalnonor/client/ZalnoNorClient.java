/*
 * Client-only entry, constructed only on the client dist; it registers NeoForge's generated
 * configuration screen so this mod's config can be opened from the mods list.
 */
package com.zalnonor.client;

import com.zalnonor.ZalnoNor;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * 클라이언트 전용 엔트리. 설정 화면을 등록한다.
 */
@Mod(value = ZalnoNor.MODID, dist = Dist.CLIENT)
public class ZalnoNorClient {
    public ZalnoNorClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
