package app.promo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx Function.
public final class PromoFunction<T, R> implements Function<T, R> {
    public final Function1<T, R> function;

    public PromoFunction(Function1<T, R> function) {
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        return function.invoke(t);
    }
}
