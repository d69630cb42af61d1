package app.fees.presenter;

import app.transaction.FeeActivity;

import java.util.HashMap;
import java.util.Map;

import o.x.b.Function1;
import o.x.c.FunctionReferenceImpl;
import o.x.c.Intrinsics;

/**
 * Turns the fee activity response into a map keyed by activity description.
 */
public final class ActivityMapper extends FunctionReferenceImpl implements Function1 {

	public ActivityMapper(FeesPresenter feePresenter) {
		super(1, feePresenter, FeesPresenter.class, "activityMapper",
				"activityMapper(Lcom/valnelor/nioseducation/ui/fees/Fee$Activity$Response;)Ljava/util/Map;", 0);
	}

	@Override
		public Object invoke(Object obj) {
		Map hashMap;
		FeeActivity.Response response = (FeeActivity.Response) obj;
		Intrinsics.c(response, "p1");
		hashMap = new HashMap();
		// A status other than "success" gives an empty map; duplicate descriptions keep the last
		// one.
		if (Intrinsics.areEqual(response.attributes.status, "success")) {
      for (FeeActivity activity : response.data) {
				hashMap.put(activity.activityDescription , activity);
			}
		}
		return hashMap;
	}
}
