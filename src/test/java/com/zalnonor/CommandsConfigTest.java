/*
 * Tests for the /qtp management commands and the server config file. A valid change updates Config
 * and is written into the TOML under the run directory. Out-of-range values, a command run by
 * another player, and a player-only command run from the console all return 0 and change nothing.
 * Values edited in the file are used after a new start.
 */
package com.zalnonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** J19, J20: /qtp 관리 명령어와 서버 설정 파일. */
class CommandsConfigTest extends HostTest {

    private Path file() {
        // The server config lives inside each test's temporary run directory.
        return runDir.resolve("serverconfig/zalnonor-server.toml");
    }

    @Test
    void operatorCommandsChangeAndSaveSettings() throws Exception {
        // The result of the cooldown command equals the new value in seconds.
        assertEquals(30, mc.runCommand("/qtp cooldown 30"));
        assertEquals("텔레포트 쿨타임을 30초로 변경했습니다.", last(dev.messages));
        assertEquals(30, Config.COOLDOWN_SECONDS.get());
        assertTrue(Files.readString(file()).contains("cooldownSeconds = 30"));
        // A warmup of 601 is refused with result 0, and the warmup keeps its default of 3.
        assertEquals(0, mc.runCommand("/qtp warmup 601"));
        assertEquals(3, Config.WARMUP_SECONDS.get());
        ServerPlayer bob = server.getPlayerList().join("bob", false);
        // The same cooldown command run as bob returns 0 and leaves the value at 30.
        assertEquals(0, server.runCommand(bob, "/qtp cooldown 5"));
        assertEquals(30, Config.COOLDOWN_SECONDS.get());
        mc.runCommand("/qtp settings");
        assertTrue(last(dev.messages).startsWith("[Quick TP] 쿨타임: 30초 / 대기시간: 3초 / 데미지 시 취소: 켜짐"));
        // The console source has no player, so accept fails and the console gets a "player is
        // required" message.
        assertEquals(0, server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "qtp accept"));
        assertTrue(last(server.consoleMessages).contains("player is required"));
    }

    @Test
    void valuesWrittenInTheFileAreUsedAfterRestart() throws Exception {
        assertTrue(Files.readString(file()).contains("#텔레포트 전에 가만히 있어야 하는 시간(초). 0 = 즉시 이동"));
        // Rewrites the file on disk, then starts a new client over the same directory so the value
        // is read back from it.
        Files.writeString(file(), Files.readString(file()).replace("warmupSeconds = 3", "warmupSeconds = 0"));
        mc = Minecraft.start(runDir, "Dev");
        dev = (ServerPlayer) mc.player;
        dev.teleportTo(mc.getSingleplayerServer().overworld(), 9, 64, 9, 0, 0);
        key();
        click("스폰으로 이동");
        // With a warmup of 0 the spawn teleport completes during the click, so no ticks are run
        // before the check.
        assertEquals(0.5, dev.getX());
    }
}
