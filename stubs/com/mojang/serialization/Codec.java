// Stand-in for Mojang's DataFixerUpper Codec: converts values to and from Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<JsonElement> encodeStart(JsonOps ops, A value);

    DataResult<A> parse(JsonOps ops, JsonElement json);

    Codec<String> STRING = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString() ? j.getAsString() : null);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber() ? j.getAsDouble() : null);
    Codec<Float> FLOAT = DOUBLE.xmap(Double::floatValue, Float::doubleValue);
    Codec<Integer> INT = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber()
            && j.getAsDouble() == j.getAsInt() ? j.getAsInt() : null);

    /** A codec for values that map to one JSON value; read returns null for JSON it does not accept. */
    static <A> Codec<A> of(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) { return DataResult.success(write.apply(value)); }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement json) {
                A value = read.apply(json);
                return value != null ? DataResult.success(value) : DataResult.error(() -> "Not a valid value: " + json);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Codec<Integer> in = INT;
        return new Codec<>() {
            private DataResult<Integer> check(Integer v) {
                return v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
            }

            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, Integer value) {
                return check(value).flatMap(v -> in.encodeStart(ops, v));
            }

            @Override
            public DataResult<Integer> parse(JsonOps ops, JsonElement json) { return in.parse(ops, json).flatMap(this::check); }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, List<A> list) {
                JsonArray array = new JsonArray();
                for (A a : list) {
                    DataResult<JsonElement> r = element.encodeStart(ops, a);
                    if (!r.isSuccess()) return r;
                    array.add(r.getOrThrow());
                }
                return DataResult.success(array);
            }

            @Override
            public DataResult<List<A>> parse(JsonOps ops, JsonElement json) {
                if (!json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
                List<A> list = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray()) {
                    DataResult<A> r = element.parse(ops, e);
                    if (!r.isSuccess()) return r.map(List::of);
                    list.add(r.getOrThrow());
                }
                return DataResult.success(List.copyOf(list));
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to, Function<? super B, ? extends A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, B value) { return base.encodeStart(ops, from.apply(value)); }

            @Override
            public DataResult<B> parse(JsonOps ops, JsonElement json) { return base.parse(ops, json).flatMap(to); }
        };
    }

    /** A required field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> field = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonOps ops, JsonObject input) {
                if (!input.has(name)) return DataResult.error(() -> "Missing field " + name);
                return field.parse(ops, input.get(name));
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonOps ops, JsonObject prefix) {
                return field.encodeStart(ops, value).map(json -> {
                    prefix.add(name, json);
                    return prefix;
                });
            }
        };
    }
}
