/*
 * Runs two course requests for a screen. Each public request method first sets the inherited
 * loading flag, then passes a repository call through ViewUtils.applySchedulers with the scheduler
 * provider and adds the subscription to the inherited disposables. Small consumer classes receive
 * the results and failures. They clear the loading flag and publish into responseLive or
 * subjectNameLive, where null means the request failed.
 */
package app.course;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.course.data.CourseApi;
import app.util.ViewUtils;

public final class CourseViewModel extends ProgressViewModel {

    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final CourseApi courseRepository = CourseApi.instance.getService();
    public final MutableLiveData<String> responseLive = new MutableLiveData<>();
    public final MutableLiveData<String> subjectNameLive = new MutableLiveData<>();

    /**
     * Static so the consumer classes can toggle the inherited isLoading value through the view
     * model they hold.
     */
    public static final void setLoading(app.course.CourseViewModel viewModel, boolean isLoading) {
        viewModel.isLoading.setValue(isLoading);
    }

    public final void subscriptionDetails(int studentId, int courseId) {
        setLoading(this, true);
        ViewUtils.addTo(ViewUtils.applySchedulers(courseRepository.hasSubscribedCourse(studentId, courseId), schedulerProvider)
                .subscribe(new SubscriptionConsumer<>(this), new SubscriptionErrorConsumer<>(this)), disposables);
    }

    public final void getSubjectName(int subjectId) {
        setLoading(this, true);
        ViewUtils.addTo(ViewUtils.applySchedulers(courseRepository.getSubjectName(subjectId), schedulerProvider)
                .subscribe(new SubjectNameConsumer<>(this), new ErrorConsumer<>(this)), disposables);
    }

}
