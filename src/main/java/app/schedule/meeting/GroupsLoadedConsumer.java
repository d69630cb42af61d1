/*
 * Success callback for group loading. It stops the view's loading indicator, then hands the
 * name-keyed group map to the view's showGroups. Each step re-reads the weakly held view and does
 * nothing if the view is gone.
 */
package app.schedule.meeting;

import app.student.data.GroupDetail;
import app.ui.mvp.MvpView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class GroupsLoadedConsumer<T> implements Consumer<HashMap<String, GroupDetail>> {

    public final SchedulePresenterImpl presenter;

    public GroupsLoadedConsumer(SchedulePresenterImpl schedulePresenterImpl) {
        this.presenter = schedulePresenterImpl;
    }

    @Override 
    public void accept(HashMap<String, GroupDetail> hashMap) {
		HashMap<String, GroupDetail> hashMap2 = hashMap;
		MvpView mvpView = (MvpView) this.presenter.getView();
		if (mvpView != null) {
			mvpView.showLoading(false);
		}
		ScheduleView view = this.presenter.getView();
		if (view != null) {
			Intrinsics.checkNotNullExpressionValue(hashMap2, "groups");
			view.showGroups(hashMap2);
		}
	}
}
