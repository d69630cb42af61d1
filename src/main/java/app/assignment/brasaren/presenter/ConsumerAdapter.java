/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer, discarding its result.
 */
package app.assignment.brasaren.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter<T> implements Consumer<T> {
    public final Function1 function;

    @Override
    public final void accept(Object t) {
        // Throws if the function returns null; the handlers here return Unit.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }

    public ConsumerAdapter(Function1 function1) {
        this.function = function1;
    }
}
