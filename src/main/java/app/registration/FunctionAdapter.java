/*
 * Lets a Kotlin one-argument function stand in where RxJava expects a Function, by passing each
 * apply call to the wrapped function's invoke and returning its result.
 */
package app.registration;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {

    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }

    public FunctionAdapter(Function1 function) {
        this.function = function;

    }

    public  final Function1 function;
}
