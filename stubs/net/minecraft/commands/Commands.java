// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public class Commands {
    private static final ArgumentType<String> WORD = w -> w;
    private static final ArgumentType<Double> NUMBER = w -> {
        try {
            return Double.parseDouble(w);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number but got '" + w + "'");
        }
    };
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Takes a bare player name and item id, not Minecraft's entity selector and item argument.
        dispatcher.register(literal("give").requires(s -> s.hasPermission(2)).then(argument("player", WORD).then(argument("item", WORD)
                .executes(c -> give(c, 1))
                .then(argument("count", IntegerArgumentType.integer(1, 6400)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        // Only the absolute x y z form; Minecraft's tp also takes targets, relative coordinates
        // and rotation.
        dispatcher.register(literal("tp").requires(s -> s.hasPermission(2)).then(argument("x", NUMBER).then(argument("y", NUMBER)
                .then(argument("z", NUMBER).executes(c -> {
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    p.teleportTo(p.serverLevel(), c.getArgument("x", Double.class), c.getArgument("y", Double.class),
                            c.getArgument("z", Double.class), p.getYRot(), p.getXRot());
                    c.getSource().sendSuccess(() -> Component.literal("Teleported to " + p.getX() + ", " + p.getY() + ", " + p.getZ()), false);
                    return 1;
                })))));
        // Kills only the source player; Minecraft's kill also accepts targets.
        dispatcher.register(literal("kill").requires(s -> s.hasPermission(2)).executes(c -> {
            c.getSource().getPlayerOrException().hurt(new DamageSource("kill", null), Float.MAX_VALUE);
            return 1;
        }));
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getServer().getPlayerList().getPlayerByName(c.getArgument("player", String.class));
        var item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(c.getArgument("item", String.class)));
        if (p == null || item == null) throw new CommandSyntaxException("No such player or item");
        ItemStack stack = new ItemStack(item, count);
        String name = stack.getHoverName().getString();
        p.getInventory().placeItemBackInInventory(stack);
        c.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + name + "] to " + p.getGameProfile().getName()), true);
        return count;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }
}
