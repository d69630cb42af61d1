package app.schedule.meeting;

import app.ui.mvp.MvpView;
import io.reactivex.functions.Consumer;

/**
 * Prints a group-load failure and stops the loading indicator if the view still exists; no message
 * is shown.
 */
public final class GroupsErrorConsumer<T> implements Consumer {
    
    public final SchedulePresenterImpl presenter;

    public GroupsErrorConsumer(SchedulePresenterImpl schedulePresenterImpl) {
        this.presenter = schedulePresenterImpl;
    }

    @Override 
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        MvpView mvpView = (MvpView) this.presenter.getView();
        if (mvpView != null) {
            mvpView.showLoading(false);
        }
       
    }
}
