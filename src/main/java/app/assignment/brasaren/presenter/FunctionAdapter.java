/*
 * Lets a Kotlin one-argument function serve as an RxJava Function.
 */
package app.assignment.brasaren.presenter;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter<T, R> implements Function<T, R> {
    public final Function1 function;

    @Override
    public final R apply(T t) {
        // Unchecked cast: a wrong result type fails later, where R is used.
        return (R) this.function.invoke(t);
    }

    public FunctionAdapter(Function1 function1) {
        this.function = function1;
    }
}
