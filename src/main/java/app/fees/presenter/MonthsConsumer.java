/*
 * Passes the month map from attach's months request to the fees view, and drops it when the weakly
 * held view is gone.
 */
package app.fees.presenter;

import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MonthsConsumer<T> implements Consumer {

  public final FeesPresenter presenter;

  public MonthsConsumer(FeesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    final Map map = (Map) obj;
    final FeesView view = FeesPresenter.getView(presenter);
    if (view != null) {
      Intrinsics.checkNotNullExpressionValue(map, "months");
      view.showMonths(map);
    }
  }
}
