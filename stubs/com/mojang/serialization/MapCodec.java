// Stand-in for Mojang's DataFixerUpper MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/**
 * Works only on Gson JsonObjects, unlike DataFixerUpper's MapCodec, which takes any DynamicOps.
 */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonOps ops, JsonObject input);

    public abstract DataResult<JsonObject> encode(A value, JsonOps ops, JsonObject prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    public Codec<A> codec() {
        return Codec.from(a -> encode(a, JsonOps.INSTANCE, new JsonObject()).map(o -> o), json -> json.isJsonObject()
                ? decode(JsonOps.INSTANCE, json.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + json));
    }
}
