package app.dashboard.data;

import androidx.lifecycle.MutableLiveData;

import app.course.data.CourseApi;
import app.course.data.AllCourseListResponse;
import app.course.data.ContinueStudyingResponse;
import app.course.data.CourseListResponse;
import app.course.data.SubjectResponse;
import app.garrilor.data.LiveClassResponse;
import app.scheduler.SchedulerProvider;
import app.scheduler.AppSchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.ui.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardViewModel extends ProgressViewModel {

    /**
     * Holds the result of binding profile updates to this model's disposables. The binding happens
     * only on the first read of the value. Updates emitted before that are lost, because the
     * subject does not replay.
     */
    public final Lazy lazyDisposables;

    /**
     * A shared singleton, so a profile update started anywhere reaches every model that has bound
     * to it.
     */
    public final ProfileUpdater profileRepository = ProfileUpdaterImpl.getInstance();

    public final DashboardApi dashboardApi = DashboardApi.service.getService();
    public final CourseApi dashboardRepository = CourseApi.service.getService();
 public final SchedulerProvider disposables8 = new AppSchedulerProvider();
    public final MutableLiveData<LiveClassResponse> scheduleLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubjectResponse> classLiveData = new MutableLiveData<>();
    public final MutableLiveData<CourseListResponse> subjectLiveData = new MutableLiveData<>();
    public final  MutableLiveData<AllCourseListResponse> userLiveData = new MutableLiveData<>();
    public  final  MutableLiveData<ContinueStudyingResponse> profileUpdateLiveData = new MutableLiveData<>();

    // Shows or hides the progress indicator of the given view model
    public static final void setLoading(DashboardViewModel viewModel, boolean loading) {
        // Uses setValue, so callers must be on the main thread.
        viewModel.loading.setValue(loading);
    }

    public DashboardViewModel() {
        // an extra live data that nothing keeps
        new MutableLiveData<>();
        this.lazyDisposables = LazyKt.lazy(new DisposablesFactory());
    }

    final class DisposablesFactory extends Lambda implements Function0 {
        DisposablesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // An inner class, so it reaches this model's repository and inherited disposables.
            // Kotlin's default lazy runs it at most once.
            return ViewUtils.bind(profileRepository.getUpdates(), disposables);
        }
    }
}
