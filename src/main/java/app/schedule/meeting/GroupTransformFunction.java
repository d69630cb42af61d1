package app.schedule.meeting;

import app.student.data.GroupDetail;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Indexes groups by name; groups sharing a name collapse to the last in list order, and an empty
 * list gives an empty map.
 */
public final class GroupTransformFunction extends o.x.c.i_2 implements o.x.b.l_2 {

    public GroupTransformFunction(SchedulePresenterImpl schedulePresenterImpl) {
        super(1, schedulePresenterImpl, SchedulePresenterImpl.class, "transformGroup", "transformGroup(Ljava/util/List;)Ljava/util/HashMap;", 0);
    }

    @Override 
    public Object invoke(Object obj) {
		List<GroupDetail> list = (List) obj;
        Intrinsics.c(list, "p1");
        Objects.requireNonNull((SchedulePresenterImpl) this.p);
        HashMap hashMap = new HashMap();
		for (GroupDetail groupDetail : list) {
			hashMap.put(groupDetail.name, groupDetail);
		}
		return hashMap;
	}
}
