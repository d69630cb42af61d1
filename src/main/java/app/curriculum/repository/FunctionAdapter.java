package app.curriculum.repository;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx function.
 */
public final class FunctionAdapter<T, R> implements Function<T, R> {
  public final Function1 function;

  public FunctionAdapter(Function1 function) {
    this.function = function;
  }

  /**
   * The cast is unchecked. If the function returns another type, ClassCastException appears where
   * the result is used, not here.
   */
  public final R apply(T t) {
    return (R) this.function.invoke(t);
  }
}
