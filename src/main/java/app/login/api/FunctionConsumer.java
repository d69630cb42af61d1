/*
 * Each accept call invokes the wrapped function with the emitted value and discards the result.
 */
package app.login.api;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to an Rx consumer.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 handler;

    public FunctionConsumer(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        // This check throws if the function returns null, so the wrapped function must return a
        // non-null value such as Unit.
        Intrinsics.checkNotNullExpressionValue(this.handler.invoke(value), "invoke(...)");
    }
}
