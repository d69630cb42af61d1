/*
 * Success callback for a request that returns a MeetingListResponse. It stops the view's loading
 * indicator, shows the created-schedule message and closes the view, without reading the response
 * contents. Each step re-reads the weakly held view and is skipped when the view is gone, so a
 * released screen receives nothing.
 */
package app.schedule.meeting;

import app.meeting.model.MeetingListResponse;
import app.ui.mvp.MvpView;
import com.valnelor.nioseducation.R;
import io.reactivex.functions.Consumer;

public final class ScheduleCreatedConsumer<T> implements Consumer<MeetingListResponse> {
    
    public final SchedulePresenterImpl presenter;

    public ScheduleCreatedConsumer(SchedulePresenterImpl schedulePresenterImpl) {
        this.presenter = schedulePresenterImpl;
    }

    @Override 
    public void accept(MeetingListResponse meetingListResponse) {
        MeetingListResponse meetingListResponse2 = meetingListResponse;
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
            ((ScheduleView) mvpView3).close();
        }
    }
}
