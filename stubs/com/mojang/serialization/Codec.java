// Stand-in for Mojang's DataFixerUpper Codec.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<JsonElement> encodeStart(JsonOps ops, A value);

    DataResult<A> parse(JsonOps ops, JsonElement json);

    Codec<String> STRING = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString() ? j.getAsString() : null);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber() ? j.getAsDouble() : null);
    Codec<Float> FLOAT = DOUBLE.xmap(Double::floatValue, Float::doubleValue);
    /**
     * A number with a fraction, such as 1.5, is rejected here, whereas DataFixerUpper's INT reads
     * it through intValue and gives 1.
     */
    Codec<Integer> INT = of(JsonPrimitive::new, j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber()
            && j.getAsDouble() == j.getAsInt() ? j.getAsInt() : null);

    /**
     * Both lambdas ignore ops, so codecs built here only read and write Gson JSON, whereas
     * DataFixerUpper codecs work with any DynamicOps.
     */
    static <A> Codec<A> from(Function<A, DataResult<JsonElement>> encode, Function<JsonElement, DataResult<A>> decode) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) { return encode.apply(value); }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement json) { return decode.apply(json); }
        };
    }

    static <A> Codec<A> of(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return from(a -> DataResult.success(write.apply(a)), j -> {
            A value = read.apply(j);
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Not a valid value: " + j);
        });
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    default Codec<List<A>> listOf() {
        return from(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = encodeStart(JsonOps.INSTANCE, a);
                if (!r.isSuccess()) return r;
                array.add(r.getOrThrow());
            }
            return DataResult.success(array);
        }, json -> {
            if (!json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
            List<A> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                DataResult<A> r = parse(JsonOps.INSTANCE, e);
                if (!r.isSuccess()) return r.map(List::of);
                list.add(r.getOrThrow());
            }
            return DataResult.success(List.copyOf(list));
        });
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to, Function<? super B, ? extends A> from) {
        return flatXmap(to, b -> DataResult.success(from.apply(b)));
    }

    default <B> Codec<B> flatXmap(Function<? super A, DataResult<B>> to, Function<? super B, DataResult<A>> from) {
        return Codec.from(b -> from.apply(b).flatMap(a -> encodeStart(JsonOps.INSTANCE, a)),
                j -> parse(JsonOps.INSTANCE, j).flatMap(to));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonOps ops, JsonObject input) {
                return input.has(name) ? Codec.this.parse(ops, input.get(name)) : DataResult.error(() -> "Missing field " + name);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonOps ops, JsonObject prefix) {
                return Codec.this.encodeStart(ops, value).map(json -> {
                    prefix.add(name, json);
                    return prefix;
                });
            }
        };
    }
}
