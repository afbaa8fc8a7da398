// Stand-in example of the host: boots it, joins the operator "Dev" and runs input lines (see README).
// and reads lines from standard input, printing every message players get and the open screen after each line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final PrintStream OUT = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private static final Map<List<Component>, Integer> SEEN = new IdentityHashMap<>();

    /**
     * Minecraft's client main parses launch options and opens the game window; this one treats
     * args[0] as the run folder, defaulting to "run", then runs each non-blank stdin line not
     * starting with #, printing new messages and the open screen after each, even when the line
     * threw.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.start(Path.of(args.length > 0 ? args[0] : "run"), "Dev");
        OUT.println("Dev joined.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            OUT.println("> " + line);
            try {
                run(mc, line);
            } catch (RuntimeException e) {
                OUT.println("error: " + e);
            }
            printMessages(mc.getSingleplayerServer());
            printScreen(mc);
        }
    }

    private static void run(Minecraft mc, String line) {
        MinecraftServer server = mc.getSingleplayerServer();
        String[] w = line.split(" ", 2);
        String rest = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "key" -> mc.pressKey(GLFW.GLFW_KEY_F, KeyModifier.SHIFT);
            case "click" -> OUT.print(mc.clickButton(rest) ? "" : "no active button '" + rest + "'\n");
            case "type" -> mc.typeText(rest);
            case "slot" -> mc.clickSlot(Integer.parseInt(rest.split(" ")[0]), rest.endsWith("shift"));
            case "tick" -> mc.runTicks(Integer.parseInt(rest));
            case "join" -> server.getPlayerList().join(rest, false);
            case "leave" -> server.getPlayerList().remove(server.getPlayerList().getPlayerByName(rest));
            case "close" -> mc.screen.onClose();
            case "use" -> {
                int[] p = java.util.Arrays.stream(rest.split(" ")).mapToInt(Integer::parseInt).toArray();
                OUT.println(((ServerPlayer) mc.player).useItemOn(new BlockPos(p[0], p[1], p[2])));
            }
            default -> {
                ServerPlayer p = server.getPlayerList().getPlayerByName(w[0]);
                if (line.startsWith("/")) mc.runCommand(line);
                else if (p != null) server.runCommand(p, rest);
                else OUT.println("unknown line or player: " + w[0]);
            }
        }
    }

    private static void printMessages(MinecraftServer server) {
        print("[console]", server.consoleMessages);
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            print("[" + p.getGameProfile().getName() + "]", p.messages);
            print("[" + p.getGameProfile().getName() + " action bar]", p.actionBar);
        }
    }

    private static void print(String who, List<Component> messages) {
        int from = SEEN.getOrDefault(messages, 0);
        for (Component m : messages.subList(from, messages.size())) OUT.println(who + " " + m.getString());
        SEEN.put(messages, messages.size());
    }

    private static void printScreen(Minecraft mc) {
        Screen screen = mc.screen;
        if (screen == null) return;
        OUT.println("screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
        for (Object r : screen.renderables) {
            if (r instanceof Button b) OUT.println("  [" + b.getMessage().getString() + "]" + (b.active ? "" : " (off)"));
            if (r instanceof EditBox e) OUT.println("  <" + (e.getValue().isEmpty() && e.getHint() != null ? e.getHint().getString() : e.getValue()) + ">"
                    + (e.isEditable() ? "" : " (locked)"));
        }
        if (screen instanceof AbstractContainerScreen<?> s) {
            for (Slot slot : s.getMenu().slots) {
                if (slot.hasItem()) OUT.println("  slot " + slot.index + ": " + slot.getItem());
            }
        }
        GuiGraphics g = new GuiGraphics();
        screen.render(g, -1, -1, 0);
        g.drawn.stream().filter(t -> !t.startsWith("[")).forEach(t -> OUT.println("  " + t));
    }
}
