/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so a function reference can be
 * passed to operators such as map.
 */
package app.schedule.meeting;

import io.reactivex.functions.Function;

public final class FunctionAdapter implements Function {

    public final kotlin.jvm.functions.Function1 function;

    public FunctionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override 
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
