/*
 * Registers the /qtp command tree. accept and deny call TeleportRequests for the player who runs
 * them, while settings, cooldown and warmup need permission level 2 and read or change teleport
 * values in Config. Each setter stores the new value and saves it at once, and TeleportManager
 * reads Config on every request, so the change applies to the next teleport.
 */
package com.zalnonor.server;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.zalnonor.Config;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class TpCommands {

    private TpCommands() {}

    public static void register(RegisterCommandsEvent event) {
        // getPlayerOrException makes accept and deny fail for sources that are not players, such
        // as the console.
        event.getDispatcher().register(
            Commands.literal("qtp")
                .then(Commands.literal("accept").executes(ctx ->
                    TeleportRequests.accept(ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("deny").executes(ctx ->
                    TeleportRequests.deny(ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("settings").requires(s -> s.hasPermission(2))
                .executes(ctx -> showSettings(ctx.getSource())))
                .then(Commands.literal("cooldown").requires(s -> s.hasPermission(2))
                    .then(Commands.argument("seconds", IntegerArgumentType.integer(0, 86400))
                        .executes(ctx -> {
                            // Brigadier has already limited seconds to 0 through 86400, which is
                            // one day.
                            int v = IntegerArgumentType.getInteger(ctx, "seconds");
                            Config.COOLDOWN_SECONDS.set(v);
                            // Saving right after set keeps the change across restarts.
                            Config.COOLDOWN_SECONDS.save();
                            feedback(ctx.getSource(), "텔레포트 쿨타임을 " + v + "초로 변경했습니다.");
                            // The value doubles as the command result, so setting 0 returns 0.
                            return v;
                        })))
                .then(Commands.literal("warmup").requires(s -> s.hasPermission(2))
                    .then(Commands.argument("seconds", IntegerArgumentType.integer(0, 600))
                        .executes(ctx -> {
                            // Warmup is capped at 600 seconds, which is ten minutes.
                            int v = IntegerArgumentType.getInteger(ctx, "seconds");
                            Config.WARMUP_SECONDS.set(v);
                            Config.WARMUP_SECONDS.save();
                            feedback(ctx.getSource(), "텔레포트 대기시간을 " + v + "초로 변경했습니다.");
                            return v;
                        })))
        );
    }

    private static int showSettings(CommandSourceStack src) {
        // Sent only to the caller; the false flag keeps it out of the broadcast to operators.
        src.sendSuccess(() -> Component.literal(
            "[Quick TP] 쿨타임: " + Config.COOLDOWN_SECONDS.get() + "초 / "
                + "대기시간: " + Config.WARMUP_SECONDS.get() + "초 / "
                + "데미지 시 취소: " + (Config.CANCEL_ON_DAMAGE.get() ? "켜짐" : "꺼짐") + " / "
                + "OP 무시: " + (Config.OPS_BYPASS.get() ? "켜짐" : "꺼짐") + " / "
                + "죽음의 편린: 최대 체력 × " + Config.DEATH_SHARD_PERCENT_PER_HEALTH.get() + "% / "
                + "장소의 편린: " + (Config.PLACE_SHARD_CHANCE.get() * 100) + "%"
        ).withStyle(ChatFormatting.AQUA), false);
        return 1;
    }

    private static void feedback(CommandSourceStack src, String text) {
        // The true flag also reports the change to other operators.
        src.sendSuccess(() -> Component.literal(text).withStyle(ChatFormatting.GREEN), true);
    }
}
