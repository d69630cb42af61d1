/*
 * Builds a description-keyed activity map from a per-student activities response for
 * FeesView.showActivities.
 */
package app.fees.presenter;

import app.model.response.Activity2;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityMapper extends FunctionReferenceImpl implements Function1 {

	public ActivityMapper(FeesPresenter feePresenter) {
		super(1, feePresenter, FeesPresenter.class, "activityMapper",
				"activityMapper(Lcom/valnelor/nioseducation/ui/fees/Fee$Activity$Response;)Ljava/util/Map;", 0);
	}

	@Override
		public Object invoke(Object obj) {
		Map hashMap;
		Activity2.ActivityResponse response = (Activity2.ActivityResponse) obj;
		Intrinsics.checkNotNullParameter(response, "p1");
		hashMap = new HashMap();
		// A non-success status gives an empty map, so the view receives no activities instead of
		// an error.
		if (Intrinsics.areEqual(response.attributes.status, "success")) {
      for (Activity2 activity : response.attributes.activities) {
				// A duplicate description overwrites the earlier entry.
				hashMap.put(activity.activityDescription , activity);
			}
		}
		return hashMap;
	}
}
