// Stand-in for Mojang's DataFixerUpper JsonOps: the stand-in's codecs read and write Gson JSON trees only.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
