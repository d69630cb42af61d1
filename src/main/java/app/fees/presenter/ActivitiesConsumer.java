/*
 * Passes a student's activity map, requested by StudentPickAction, to the fees view through
 * FeesPresenter.getView, and drops it if the weakly held view is gone.
 */
package app.fees.presenter;

import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitiesConsumer<T> implements Consumer {

  public final FeesPresenter presenter;

  public ActivitiesConsumer(FeesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    final Map map = (Map) obj;
    final FeesView view = FeesPresenter.getView(presenter);
    if (view != null) {
      Intrinsics.checkNotNullExpressionValue(map, "activities");
      view.showActivities(map);
    }
  }
}
