/*
 * Success callback for a request that returns a ScheduleResponse. It stops the view's loading
 * indicator, shows the created-schedule message and passes the response to the view's
 * onScheduleCreated.
 */
package app.schedule.meeting;

import app.meeting.model.ScheduleResponse;
import app.ui.mvp.MvpView;
import com.valnelor.nioseducation.R;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CreateSuccessConsumer<T> implements Consumer<ScheduleResponse> {
    
    public final SchedulePresenterImpl presenter;

    public CreateSuccessConsumer(SchedulePresenterImpl schedulePresenterImpl) {
        this.presenter = schedulePresenterImpl;
    }

    @Override 
    public void accept(ScheduleResponse scheduleResponse) {
        ScheduleResponse scheduleResponse2 = scheduleResponse;
        // The view is read again before each step because the presenter holds it through a
        // WeakReference that can be cleared at any time; each step is skipped when the view is
        // null.
        MvpView mvpView = (MvpView) this.presenter.getView();
        if (mvpView != null) {
            mvpView.showLoading(false);
        }
        MvpView mvpView2 = (MvpView) this.presenter.getView();
        if (mvpView2 != null) {
            mvpView2.showMessage(R.string.msg_schedule_created);
        }
        MvpView mvpView3 = (MvpView) this.presenter.getView();
        if (mvpView3 != null) {
            ScheduleView scheduleView = (ScheduleView) mvpView3;
            Intrinsics.checkNotNullExpressionValue(scheduleResponse2, "it");
            scheduleView.onScheduleCreated(scheduleResponse2);
        }
    }
}
