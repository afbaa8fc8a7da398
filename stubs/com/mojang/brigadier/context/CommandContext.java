// Stand-in for Mojang's brigadier command library.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "'");
        // A wrong type throws ClassCastException here, not Brigadier's IllegalArgumentException.
        return clazz.cast(arguments.get(name));
    }
}
