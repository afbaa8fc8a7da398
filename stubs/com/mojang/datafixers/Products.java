// Stand-in for Mojang's DataFixerUpper Products.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Function;

public final class Products {
    public record P1<F, T1>(App<F, T1> t1) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> f) {
            // The instance argument is ignored and the fields are joined through
            // RecordCodecBuilder.combine, whereas DataFixerUpper maps them through that instance.
            return (App<F, R>) RecordCodecBuilder.combine(List.of(t1), v -> f.apply((T1) v[0]));
        }
    }

    public record P7<F, T1, T2, T3, T4, T5, T6, T7>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5,
            App<F, T6> t6, App<F, T7> t7) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> f) {
            return (App<F, R>) RecordCodecBuilder.combine(List.of(t1, t2, t3, t4, t5, t6, t7),
                    v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]));
        }
    }

    private Products() {}
}
