package app.schedule.meeting;

import androidx.fragment.app.Fragment;

import app.ui.mvp.MvpView;
import app.util.ViewUtils;
import io.reactivex.functions.Consumer;

/**
 * Prints a group-load failure and, if the view still exists, stops the loading indicator and says
 * the groups could not be loaded.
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
            if (mvpView instanceof Fragment) {
                ViewUtils.showToast((Fragment) mvpView, "Could not load groups");
            }
        }
       
    }
}
