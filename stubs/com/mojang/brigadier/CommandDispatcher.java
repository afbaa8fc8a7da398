// Stand-in for Mojang's brigadier command library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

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
        for (var c : children) {
            if (c.canUse(source) && c instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(word)) return c;
        }
        for (var c : children) {
            if (c.canUse(source) && c instanceof RequiredArgumentBuilder<?, ?> arg) {
                // The first usable argument child takes the word with no fallback, and the input
                // is split on spaces, so each argument is one word. Brigadier instead tries every
                // candidate node on a StringReader.
                args.put(arg.getName(), arg.getType().parse(word));
                return c;
            }
        }
        return null;
    }
}
