/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, calling it with each value and
 * dropping its result.
 */
package app.fees;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Consumer {
    public final Function1 function;

    public ActionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
