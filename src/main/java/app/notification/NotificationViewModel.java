package app.notification;

import androidx.lifecycle.MutableLiveData;

import app.course.data.CourseApi;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;

import app.startup.model.ProgressViewModel;

import kotlin.Pair;

import p.k0;

public final class NotificationViewModel extends ProgressViewModel {
    /**
     * The consumers write results with setValue, which must run on the main thread, so
     * subscriptions must observe on a main-thread scheduler.
     */
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final NotificationApi api;
    public final CourseApi repository;
    public final MutableLiveData<NotificationResponse> notificationResponse;
    public final MutableLiveData<k0> markSeenResult;
    public final MutableLiveData<Pair<String, Integer>> readResult;

    /**
     * Static helper the consumer classes call to set the inherited isLoading value.
     */
    public static final void setLoading(NotificationViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }

    public NotificationViewModel() {
        // Both services come from shared singletons, not per-ViewModel instances.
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
