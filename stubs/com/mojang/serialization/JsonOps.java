// Stand-in for Mojang's DataFixerUpper JsonOps.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
