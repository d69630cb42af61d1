/*
 * Function reference to SchedulePresenterImpl.transformGroup that repeats that method's work
 * inline, turning a list of group details into a HashMap keyed by group name.
 */
package app.schedule.meeting;

import app.student.data.GroupDetail;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class GroupTransformFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    public GroupTransformFunction(SchedulePresenterImpl schedulePresenterImpl) {
        super(1, schedulePresenterImpl, SchedulePresenterImpl.class, "transformGroup", "transformGroup(Ljava/util/List;)Ljava/util/HashMap;", 0);
    }

    @Override 
    public Object invoke(Object obj) {
		List<GroupDetail> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "p1");
        Objects.requireNonNull((SchedulePresenterImpl) this.receiver);
        HashMap hashMap = new HashMap();
		// When names repeat, the later group replaces the earlier one: for [A, B, C] with A and C
		// sharing a name, the map holds two entries, and that name maps to C.
		for (GroupDetail groupDetail : list) {
			hashMap.put(groupDetail.name, groupDetail);
		}
		return hashMap;
	}
}
