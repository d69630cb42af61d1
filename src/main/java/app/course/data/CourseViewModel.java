package app.course.data;

import androidx.lifecycle.MutableLiveData;

import app.exam.api.ExamApi;
import app.exam.api.ExamListResponse;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import o.x.c.j_2;

/**
 * Holds one LiveData per course result. Each load sets isLoading true, and its callbacks set it
 * back to false on both success and failure.
 */
public final class CourseViewModel extends ProgressViewModel {
    public final SchedulerProvider scheduler = new AppSchedulerProvider();

    public final CourseApi courseApi = CourseApi.instance.get();
    public final ExamApi examApi = ExamApi.INSTANCE.get();

    public final MutableLiveData<ModuleListResponse> moduleList = new MutableLiveData<>();

    /**
     * Static so that callbacks holding only a view model reference can clear the flag.
     */
    public static final void updateLoading(CourseViewModel courseViewModel, boolean loading) {
        courseViewModel.isLoading.setValue(Boolean.valueOf(loading));
    }

    public final MutableLiveData<SectionListResponse> sectionList = new MutableLiveData<>();
    public final MutableLiveData<AddCoursePaymentRequest.AddCoursePaymentResponse> addPaymentResult = new MutableLiveData<>();
    public final MutableLiveData<SubscribeCourseRequest.SubscribeResponse> courseSubscription = new MutableLiveData<>();
    public final MutableLiveData<CourseListResponse> courseList = new MutableLiveData<>();
    public final MutableLiveData<CourseListResponse> sectionContent = new MutableLiveData<>();
    public final MutableLiveData<TopicResponse> topics = new MutableLiveData<>();
    public final MutableLiveData<CourseDetailResponse> courseDetail = new MutableLiveData<>();
    public final MutableLiveData<SubscribedCourseList> subscribedCourses = new MutableLiveData<>();
    public final MutableLiveData<SectionAssignmentResponse> sectionAssignments = new MutableLiveData<>();
    public final MutableLiveData<SectionAssignmentResponse.AssignmentItem> assignmentItem = new MutableLiveData<>();
    public final MutableLiveData<LiveClassSection> liveClassSection = new MutableLiveData<>();

    public final MutableLiveData<ExamListResponse> examsBySection = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByModule = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByCourse = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByLiveClass = new MutableLiveData<>();
    public final MutableLiveData<ModuleResponseV2> moduleSection = new MutableLiveData<>();

    public CourseViewModel() {
        // Live data instances that are created but never kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * On failure moduleSection is set to null, so observers must treat null as a failed load.
     */
    public final void loadModuleSection(int courseId, int moduleId) {
        setLoading(true);
        m.a.v.c disposable = j.a.a.b.g.i_2.a(this.courseApi.getModuleSectionAndContents(courseId, moduleId), this.scheduler).a(new m.a.x.b() {
            @Override
            public void accept(Object obj) {
                ModuleResponseV2 response = (ModuleResponseV2) obj;
                // Loading is cleared before the value is posted, so an observer reacting to the
                // new value already sees loading off.
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.moduleSection.setValue(response);
            }
        }, new m.a.x.b() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                v.a.a.d.a(throwable);
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.moduleSection.setValue(null);
            }
        });
        j_2.b(disposable, "courseApi.getModuleSecti\u2026lue = null\n            })");
        j.a.a.b.g.i_2.a(disposable, this.disposables);
    }

    /**
     * Same pattern as loadModuleSection: courseSubscription gets the response, or null when the
     * call fails.
     */
    public final void subscribeCourse(SubscribeCourseRequest subscribeCourseRequest) {
        j_2.c(subscribeCourseRequest, "request");
        setLoading(true);
        m.a.v.c disposable = j.a.a.b.g.i_2.a(this.courseApi.subscribeCourse(subscribeCourseRequest), this.scheduler).a(new m.a.x.b() {
            @Override
            public void accept(Object obj) {
                SubscribeCourseRequest.SubscribeResponse response = (SubscribeCourseRequest.SubscribeResponse) obj;
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.courseSubscription.setValue(response);
            }
        }, new m.a.x.b() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                // Unlike loadModuleSection, loading here is cleared before the error is passed on.
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                v.a.a.d.a(throwable);
                CourseViewModel.this.courseSubscription.setValue(null);
            }
        });
        j_2.b(disposable, "courseApi.subscribeCours\u2026lue = null\n            })");
        j.a.a.b.g.i_2.a(disposable, this.disposables);
    }
}
