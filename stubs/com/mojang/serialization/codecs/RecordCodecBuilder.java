// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> {}

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <O> RecordCodecBuilder<O, O> combine(List<? extends App<?, ?>> fields, Function<Object[], O> constructor) {
        List<RecordCodecBuilder> fs = (List) fields;
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public DataResult<O> decode(JsonOps ops, JsonObject input) {
                Object[] values = new Object[fs.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fs.get(i).codec.decode(ops, input);
                    if (!r.isSuccess()) return r.map(v -> null);
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public DataResult<JsonObject> encode(O value, JsonOps ops, JsonObject prefix) {
                for (RecordCodecBuilder f : fs) {
                    DataResult<JsonObject> r = f.codec.encode(f.getter.apply(value), ops, prefix);
                    if (!r.isSuccess()) return r;
                }
                return DataResult.success(prefix);
            }
        }, o -> o);
    }

    /**
     * Only the one-field and seven-field group overloads exist here, whereas DataFixerUpper's
     * Instance has group for one to sixteen fields plus its applicative methods.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> f1) { return new Products.P1<>(f1); }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(App<Mu<O>, T1> f1, App<Mu<O>, T2> f2,
                App<Mu<O>, T3> f3, App<Mu<O>, T4> f4, App<Mu<O>, T5> f5, App<Mu<O>, T6> f6, App<Mu<O>, T7> f7) {
            return new Products.P7<>(f1, f2, f3, f4, f5, f6, f7);
        }
    }
}
