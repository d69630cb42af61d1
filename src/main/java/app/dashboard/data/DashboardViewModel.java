/*
 * Loads dashboard data for a student over the network and publishes each result into its own
 * LiveData for the screen to observe. Each loader subscribes with a paired success consumer and
 * error consumer. The consumers clear the inherited isLoading flag where the loader set it, then
 * write the response, or null on failure, into the matching LiveData. Every subscription goes into
 * the inherited disposables. Profile updates from the shared ProfileUpdater become LiveData only
 * when userUpdates is first read.
 */
package app.dashboard.data;

import androidx.lifecycle.MutableLiveData;

import app.course.data.CourseApi;
import app.course.data.AllCourseListResponse;
import app.course.data.ContinueStudyingResponse;
import app.course.data.CourseListResponse;
import app.course.data.SubjectResponse;
import app.garrilor.data.LiveClassDetail.LiveClassResponse;
import app.scheduler.SchedulerProvider;
import app.scheduler.AppSchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardViewModel extends ProgressViewModel {

    /**
     * Holds a lazily created LiveData of profile update resources, which UserUpdatesFactory builds
     * the first time the value is read.
     */
    public final Lazy userUpdates;

    public final ProfileUpdater profileRepository = ProfileUpdaterImpl.getInstance();

    public final DashboardApi dashboardApi = DashboardApi.service.getService();
    public final CourseApi dashboardRepository = CourseApi.instance.getService();
 public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final MutableLiveData<LiveClassResponse> scheduleLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubjectResponse> subjectsLiveData = new MutableLiveData<>();
    public final MutableLiveData<CourseListResponse> recommendedLiveData = new MutableLiveData<>();
    public final  MutableLiveData<AllCourseListResponse> allCoursesLiveData = new MutableLiveData<>();
    public  final  MutableLiveData<ContinueStudyingResponse> continueStudyingLiveData = new MutableLiveData<>();

    // Shows or hides the progress indicator of the given view model
    public static final void setLoading(DashboardViewModel viewModel, boolean loading) {
        // LiveData.setValue must run on the main thread, so the consumers that call this depend on
        // each loader's applied schedulers delivering results there.
        viewModel.isLoading.setValue(loading);
    }

    /**
     * Today's or another day's live classes of the student, as status names them ("today" for
     * today's), into scheduleLiveData.
     */
    public final void getSpecificDateLiveClass(int studentId, int institutionId, String status) {
        // Unlike the loaders below, this one neither sets nor clears the loading flag. The API
        // takes institutionId first, the reverse of this method's parameters.
        ViewUtils.addTo(ViewUtils.applySchedulers(dashboardApi.fetchLiveClassSchedule(institutionId, studentId, status), schedulerProvider)
                .subscribe(new ListSuccessConsumer<>(this), new ListErrorConsumer<>(this)), disposables);
    }

    // The institution's subjects for the student, into subjectsLiveData.
    public final void getClassList(int studentId, int institutionId) {
        // Loading is set before the subscription. ScheduleSuccessConsumer and
        // ScheduleErrorConsumer both clear it, so either outcome ends with the indicator off.
        setLoading(this, true);
        ViewUtils.addTo(ViewUtils.applySchedulers(dashboardRepository.getSubjects(institutionId, studentId), schedulerProvider)
                .subscribe(new ScheduleSuccessConsumer<>(this), new ScheduleErrorConsumer<>(this)), disposables);
    }

    // The recommended courses the student has not subscribed to, into recommendedLiveData.
    public final void getSubjectList(int institutionId, int studentId) {
        setLoading(this, true);
        // studentId goes first in this call, although this method takes institutionId first.
        ViewUtils.addTo(ViewUtils.applySchedulers(dashboardRepository.getRecommendedNonSubscribedCourses(studentId, institutionId), schedulerProvider)
                .subscribe(new ClassSuccessConsumer<>(this), new ClassErrorConsumer<>(this)), disposables);
    }

    // One page of the courses the student has not subscribed to, into allCoursesLiveData.
    public final void getAllCoursesList(int institutionId, int studentId, int start, int page, int limit) {
        // start, page and limit pass unchanged to the paginated call. No loading flag is set here,
        // and UserErrorConsumer writes null on failure.
        ViewUtils.addTo(ViewUtils.applySchedulers(dashboardRepository.getNonSubscribedCoursesPaginated(studentId, institutionId, start, page, limit), schedulerProvider)
                .subscribe(new UserSuccessConsumer<>(this), new UserErrorConsumer<>(this)), disposables);
    }

    // The contents the student last studied, into continueStudyingLiveData.
    public final void getCourseContinueStudying(int studentId, int institutionId) {
        setLoading(this, true);
        ViewUtils.addTo(ViewUtils.applySchedulers(dashboardRepository.getContinueStudying(studentId, institutionId), schedulerProvider)
                .subscribe(new DashboardSuccessConsumer<>(this), new DashboardErrorConsumer<>(this)), disposables);
    }

    public DashboardViewModel() {
        // an extra live data that nothing keeps
        new MutableLiveData<>();
        // LazyKt.lazy with a single argument uses synchronized initialisation, so the factory runs
        // at most once even if two threads read userUpdates.
        this.userUpdates = LazyKt.lazy(new UserUpdatesFactory());
    }

    final class UserUpdatesFactory extends Lambda implements Function0 {
        UserUpdatesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // This is an inner class so that it can reach the outer view model's profileRepository
            // and disposables. Both are set before userUpdates can be read.
            return ViewUtils.toLiveData(profileRepository.getUpdates(), disposables);
        }
    }
}
