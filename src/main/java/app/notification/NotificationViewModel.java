/*
 * Screen state for the notification list: each public action starts a network call, and small
 * consumer classes write its outcome into one of three LiveData fields and clear the inherited
 * loading flag. Observers tell success from failure by the posted value, where null, or a null
 * first element in readResult, means the call failed. Every subscription is passed to
 * ViewUtils.addTo together with the inherited disposables.
 */
package app.notification;

import androidx.lifecycle.MutableLiveData;

import app.course.data.CourseApi;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;

import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;

import io.reactivex.Observable;

import kotlin.Pair;

import okhttp3.ResponseBody;

public final class NotificationViewModel extends ProgressViewModel {
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final NotificationApi api;
    public final CourseApi repository;
    public final MutableLiveData<NotificationResponse> notificationResponse;
    public final MutableLiveData<ResponseBody> markSeenResult;
    /**
     * The first element is the subscription answer text and the second is the course id that was
     * asked about, so observers can tell which course the answer belongs to.
     */
    public final MutableLiveData<Pair<String, Integer>> readResult;

    /**
     * Static so the separate consumer classes can toggle the inherited isLoading. setValue must
     * run on the main thread.
     */
    public static final void setLoading(NotificationViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }

    /**
     * Loads the student's notifications; a null readFilter sends no "read" query, "Y" or "N"
     * keeps only read or unread ones.
     */
    public final void loadNotifications(int studentId, String readFilter) {
        setLoading(this, true);
        Observable<NotificationResponse> request = readFilter == null
                ? api.getNotifications(studentId) : api.getNotificationsByReadFlag(studentId, readFilter);
        ViewUtils.addTo(ViewUtils.applySchedulers(request, schedulerProvider)
                .subscribe(new NotificationsLoadedConsumer<>(this), new NotificationsErrorConsumer<>(this)), disposables);
    }

    public final void markAllAsSeen(int studentId) {
        // The raw response body is published to markSeenResult, and nothing here parses it.
        ViewUtils.addTo(ViewUtils.applySchedulers(api.markAllAsSeen(studentId), schedulerProvider)
                .subscribe(new MarkSeenConsumer<>(this), new MarkSeenErrorConsumer<>(this)), disposables);
    }

    /**
     * Asks whether the student has subscribed to the course; readResult gets the answer paired
     * with the course id.
     */
    public final void hasSubscribed(int studentId, int courseId) {
        setLoading(this, true);
        ViewUtils.addTo(ViewUtils.applySchedulers(repository.hasSubscribedCourse(studentId, courseId), schedulerProvider)
                .subscribe(new ReadLoadedConsumer<>(this, courseId), new ReadErrorConsumer<>(this, courseId)), disposables);
    }

    public NotificationViewModel() {
        this.api = NotificationApi.service.getService();
        // created and not kept
        new MutableLiveData();
        this.notificationResponse = new MutableLiveData();
        new MutableLiveData();
        this.markSeenResult = new MutableLiveData();
        this.repository = CourseApi.instance.getService();
        this.readResult = new MutableLiveData();
    }
}
