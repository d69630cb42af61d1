/*
 * Adapts a Kotlin one-argument function into an RxJava map Function, emitting whatever that
 * function returns.
 */
package app.fees;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function {
    public final Function1 function;

    public ValueMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
