// Stand-in for Mojang's DataFixerUpper MapCodec: reads and writes some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonOps ops, JsonObject input);

    public abstract DataResult<JsonObject> encode(A value, JsonOps ops, JsonObject prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    /** The codec whose JSON form is an object holding these fields. */
    public Codec<A> codec() {
        MapCodec<A> fields = this;
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
                return fields.encode(value, ops, new JsonObject()).map(o -> o);
            }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement json) {
                return json.isJsonObject() ? fields.decode(ops, json.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + json);
            }
        };
    }
}
