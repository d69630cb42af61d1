package app.expense.presenter;

import m.a.x.Consumer;
import o.x.b.Function1;
import o.x.c.Intrinsics;

/**
 * Adapts a Function1 to a Consumer. The function's result is discarded.
 */
public final class FunctionConsumer implements Consumer {
  public final Function1 function;

  public FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object obj) {
    Object invoke = function.invoke(obj);
    Intrinsics.b(invoke, "invoke(...)");
  }
}
