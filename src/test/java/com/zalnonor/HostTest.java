/*
 * Base for the tests. Before each test it starts a client and its singleplayer server in a new
 * temporary directory, and keeps the server and the local player Dev. Helpers build tiered stacks,
 * put upgrades straight into Dev's upgrade attachment, press Shift+F, click buttons by label and
 * read messages.
 */
package com.zalnonor;

import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.UpgradeItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** 호스트 대역을 띄우고 로컬 플레이어 Dev 로 조작하는 테스트 공통 부분. */
abstract class HostTest {

    /**
     * JUnit gives each test its own empty directory, so config files written by one test don't
     * reach the next.
     */
    @TempDir
    Path runDir;
    Minecraft mc;
    MinecraftServer server;
    ServerPlayer dev;

    @BeforeEach
    void boot() {
        mc = Minecraft.start(runDir, "Dev");
        server = mc.getSingleplayerServer();
        dev = (ServerPlayer) mc.player;
    }

    static ItemStack stack(ItemLike item, int tier) {
        ItemStack s = new ItemStack(item);
        // Sets the TIER component. For example, stack(GUARD, 7) is a guard at tier 7.
        s.set(ModRegistry.TIER.get(), tier);
        return s;
    }

    /** 업그레이드 칸에 바로 넣는다(장착). */
    void equip(ItemStack upgrade) {
        // Bypasses UpgradeMenu and its mayPlace check, writing into the slot the upgrade's kind
        // names. A non-UpgradeItem fails the cast.
        dev.getData(ModAttachments.UPGRADES).setStackInSlot(((UpgradeItem) upgrade.getItem()).kind.slot, upgrade);
    }

    void key() {
        // Shift+F is the key that opens the teleport screen.
        mc.pressKey(GLFW.GLFW_KEY_F, KeyModifier.SHIFT);
    }

    void click(String label) {
        // Turns a missing or inactive button into a failed test with the label in the message.
        if (!mc.clickButton(label)) throw new AssertionError("no active button " + label);
    }

    static String last(List<Component> messages) {
        // Returns "" when there are no messages, so comparisons fail on text rather than with an
        // index error.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    static String all(List<Component> messages) {
        // Joins the whole message history with newlines, so contains checks can find a message
        // that is not the last one.
        return String.join("\n", messages.stream().map(Component::getString).toList());
    }
}
