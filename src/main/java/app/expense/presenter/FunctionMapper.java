/*
 * Adapts a Kotlin Function1 to an RxJava Function for use in map, returning whatever the wrapped
 * function returns.
 */
package app.expense.presenter;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class FunctionMapper implements Function {
  public final Function1 function;

  public FunctionMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    return function.invoke(obj);
  }
}
