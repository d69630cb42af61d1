/*
 * Turns an activities response into a map keyed by activityDescription, the form
 * ExpenseView.showActivities takes.
 */
package app.expense.presenter;

import app.model.response.Activity2;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TransformRef extends FunctionReferenceImpl implements Function1 {

	public TransformRef(ExpensePresenter expensePresenter) {
		super(1, expensePresenter, ExpensePresenter.class, "transform",
				"transform(Lcom/valnelor/nioseducation/base/entities/Institutes$Activity$Response;)Ljava/util/Map;", 0);
	}

	@Override
	public Object invoke(Object obj) {
    Activity2.ActivityResponse activityResponse = (Activity2.ActivityResponse) obj;
		Intrinsics.checkNotNullParameter(activityResponse, "p1");
    HashMap map = new HashMap();
    // Any status other than "success" gives an empty map rather than an error, so the view simply
    // gets no activities.
    if (Intrinsics.areEqual(activityResponse.attributes.status, "success")) {
      for (Activity2 activity : activityResponse.attributes.activities) {
        // When two activities share a description, only the last one read is kept.
        map.put(activity.activityDescription, activity);
      }
    }
    return map;
	}
}
