// Stand-in for the Minecraft client with its integrated server; client and server share the player object, menus get a client copy.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static Minecraft instance;
    public final Font font = new Font();
    public Player player;
    public Screen screen;
    private MinecraftServer server;
    private AbstractContainerMenu clientMenu;

    public static Minecraft getInstance() { return instance; }

    public static Minecraft start(Path runDir, String playerName) {
        ModLoader.load();
        Minecraft mc = new Minecraft();
        instance = mc;
        mc.server = new MinecraftServer(runDir);
        mc.player = mc.server.getPlayerList().join(playerName, true);
        return mc;
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public ClientPacketListener getConnection() { return new ClientPacketListener(server); }

    /**
     * Every screen gets a fixed 427 by 240 size, where the real client uses the window's scaled
     * size. Null simply clears the screen, with no title or death screen put in its place.
     */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, 427, 240);
    }

    public void pressKey(int key, KeyModifier modifier) {
        KEY_MAPPINGS.stream().filter(k -> k.matches(key, modifier)).forEach(KeyMapping::click);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public boolean clickButton(String label) {
        for (Object w : screen == null ? List.of() : List.copyOf(screen.renderables)) {
            if (w instanceof Button b && b.getMessage().getString().equals(label) && b.active) {
                b.onPress();
                return true;
            }
        }
        return false;
    }

    public void typeText(String text) {
        if (screen == null) return;
        EditBox box = screen.getFocused() instanceof EditBox f ? f
                : (EditBox) screen.renderables.stream().filter(w -> w instanceof EditBox).findFirst().orElse(null);
        if (box != null) box.insertText(text);
    }

    public void clickSlot(int index, boolean shift) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) return;
        menu.clicked(index, shift, player);
        syncMenu();
    }

    public int runCommand(String command) { return server.runCommand((ServerPlayer) player, command); }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            syncMenu();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    public void menuOpened(ServerPlayer p, AbstractContainerMenu menu, Component title) {
        if (p != player) return;
        clientMenu = menu.getType().create(menu.containerId, p.getInventory());
        syncMenu();
        setScreen(MenuScreens.create(menu.getType(), clientMenu, p.getInventory(), title));
    }

    public void menuClosed(ServerPlayer p) {
        if (p != player) return;
        clientMenu = null;
        if (screen instanceof AbstractContainerScreen) setScreen(null);
    }

    /**
     * Copies each server slot whose stack is a different object into the client menu. The real
     * client receives slot contents in packets from the server instead.
     */
    private void syncMenu() {
        AbstractContainerMenu menu = player.containerMenu;
        if (clientMenu == null || menu == null) return;
        for (Slot s : menu.slots) {
            Slot c = clientMenu.slots.get(s.index);
            if (c.getItem() != s.getItem()) c.set(s.getItem().copy());
        }
    }
}
