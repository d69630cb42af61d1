/*
 * Wraps a Kotlin one-argument function so it can be used where RxJava expects a Function. apply
 * hands each value straight to invoke and returns what it returns.
 */
package app.institute.transform;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/* Adapts a Kotlin function to an Rx function. */
public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
