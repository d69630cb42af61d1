/*
 * Adapts a Kotlin one-argument function into an RxJava Predicate by unboxing its Boolean result.
 */
package app.fees;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final class ResultPredicate implements Predicate {
    public final Function1 function;

    public ResultPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        Object result = function.invoke(value);
        // A null or non-Boolean result throws here, and RxJava routes that to the error callback.
        return (Boolean) result;
    }
}
