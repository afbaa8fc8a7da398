// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: one field of a record (its map codec and getter), and
// the record codec made from all of them.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static final class Mu<O> {
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
    }

    /** The record built from its fields: decoded in order (the first error wins), encoded through each getter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <O> RecordCodecBuilder<O, O> combine(List<? extends App<?, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public DataResult<O> decode(JsonOps ops, JsonObject input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = ((RecordCodecBuilder<O, ?>) fields.get(i)).codec.decode(ops, input);
                    if (!r.isSuccess()) return r.map(v -> null);
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public DataResult<JsonObject> encode(O value, JsonOps ops, JsonObject prefix) {
                for (App<?, ?> f : fields) {
                    RecordCodecBuilder field = (RecordCodecBuilder) f;
                    DataResult<JsonObject> r = field.codec.encode(field.getter.apply(value), ops, prefix);
                    if (!r.isSuccess()) return r;
                }
                return DataResult.success(prefix);
            }
        }, o -> o);
    }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> f1) { return new Products.P1<>(f1); }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(App<Mu<O>, T1> f1, App<Mu<O>, T2> f2,
                App<Mu<O>, T3> f3, App<Mu<O>, T4> f4, App<Mu<O>, T5> f5, App<Mu<O>, T6> f6, App<Mu<O>, T7> f7) {
            return new Products.P7<>(f1, f2, f3, f4, f5, f6, f7);
        }
    }
}
