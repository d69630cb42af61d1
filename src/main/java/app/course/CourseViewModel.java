package app.course;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.course.data.CourseApi;

/**
 * responseLive carries the subscription status and subjectNameLive the subject name. Both hold
 * null after a failed request.
 */
public final class CourseViewModel extends ProgressViewModel {

    public final SchedulerProvider repository = new AppSchedulerProvider();
    public final CourseApi courseRepository = CourseApi.Companion.getInstance();
    public final MutableLiveData<String> responseLive = new MutableLiveData<>();
    public final MutableLiveData<String> subjectNameLive = new MutableLiveData<>();

    /**
     * Static so the consumers can toggle the inherited isLoading flag. It must be called on the
     * main thread.
     */
    public static final void setLoading(app.course.CourseViewModel viewModel, boolean isLoading) {
        viewModel.isLoading.setValue(isLoading);
    }

}
