// Stand-in for Mojang's brigadier command library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    /**
     * Parses one whole word, whereas Brigadier's parse reads from a StringReader and stops after
     * the digits.
     */
    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected an integer but got '" + word + "'");
        }
        if (value < min || value > max) {
            throw new CommandSyntaxException("Integer " + value + " is outside the range " + min + ".." + max);
        }
        return value;
    }
}
