// Stand-in for Mojang's brigadier command library: registers command trees and runs input lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().isEmpty() ? new String[0] : input.trim().split(" +");
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (int i = 0; i < words.length; i++) {
            node = match(children, words[i], source, args);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command '" + input + "' at word " + (i + 1) + " ('" + words[i] + "')");
            }
            children = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command '" + input + "'");
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.canUse(source) && child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.canUse(source) && child instanceof RequiredArgumentBuilder<?, ?> arg) {
                args.put(arg.getName(), arg.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
