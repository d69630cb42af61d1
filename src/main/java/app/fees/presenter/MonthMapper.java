/*
 * Turns the months list into a map keyed by monthName, a space and year, which are the keys
 * FeesView.showMonths receives.
 */
package app.fees.presenter;

import app.transaction.Month;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MonthMapper extends FunctionReferenceImpl implements Function1 {

  public MonthMapper(FeesPresenter feePresenter) {
		super(1, feePresenter, FeesPresenter.class, "monthMapper",
				"monthMapper(Ljava/util/List;)Ljava/util/Map;", 0);
	}

	@Override
		public Object invoke(Object obj) {
		Map hashMap;
		Iterable<Month> feeMonths = (List) obj;
		Intrinsics.checkNotNullParameter(feeMonths, "p1");
		hashMap = new HashMap();
		for (Month feeMonth : feeMonths) {
      // Months with the same name and year collapse to the last one read; an empty list gives an
      // empty map.
      hashMap.put(feeMonth.monthName + ' ' + feeMonth.year, feeMonth);
		}
		return hashMap;
	}
}
