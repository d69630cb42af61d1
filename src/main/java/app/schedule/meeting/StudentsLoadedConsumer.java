/*
 * Success callback for student loading. It passes the name-keyed student map to the view's
 * showStudents if the weakly held view still exists. Unlike the group callback, it does not change
 * the loading indicator.
 */
package app.schedule.meeting;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class StudentsLoadedConsumer<T> implements Consumer {
   
    public final SchedulePresenterImpl presenter;

    public StudentsLoadedConsumer(SchedulePresenterImpl schedulePresenterImpl) {
        this.presenter = schedulePresenterImpl;
    }

    @Override 
    public void accept(Object obj) {
		Map map = (Map) obj;
		ScheduleView view = this.presenter.getView();
		if (view != null) {
            Intrinsics.checkNotNullExpressionValue(map, "students");
            view.showStudents(map);
        }
	}
}
