/*
 * Runs the course screens' server calls and publishes each answer to a LiveData the screens
 * observe. A load turns the loading flag on, subscribes to a CourseApi call through the scheduler
 * provider, and in its consumers turns loading off before writing the response, or null on
 * failure, to one target LiveData. Subscriptions go into the disposables composite so they can be
 * disposed together. Most loads go through the generic load helper. A few subscribe with their own
 * inline consumers or with separate consumer classes, which take this view model and write to its
 * public fields.
 */
package app.course.data;

import androidx.lifecycle.MutableLiveData;

import app.exam.api.ExamApi;
import app.exam.api.ExamListResponse;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CourseViewModel extends ProgressViewModel {
    /**
     * Shared by every subscription in this class; each request passes it to
     * ViewUtils.applySchedulers, and getSchedulers hands out the same instance.
     */
    public final SchedulerProvider scheduler = new AppSchedulerProvider();

    /**
     * Taken from the service holder once, when the view model is built, and used by every request
     * method below.
     */
    public final CourseApi courseApi = CourseApi.instance.getService();
    public final ExamApi examApi = ExamApi.INSTANCE.getService();

    public final MutableLiveData<ModuleListResponse> moduleList = new MutableLiveData<>();

    /**
     * Static so the anonymous and separate consumer classes can set the flag on a given view
     * model. It writes isLoading with setValue, which LiveData allows only on the main thread.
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

    /**
     * Four exam lists, one per scope. The getters below return them under other names, so
     * getClassExams returns examsByLiveClass.
     */
    public final MutableLiveData<ExamListResponse> examsBySection = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByModule = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByCourse = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examsByLiveClass = new MutableLiveData<>();

    // The exam lists under the names the exam list dialog reads them by.
    public final MutableLiveData<ExamListResponse> getCourseExams() {
        return examsByCourse;
    }

    public final MutableLiveData<ExamListResponse> getModuleExams() {
        return examsByModule;
    }

    public final MutableLiveData<ExamListResponse> getClassExams() {
        return examsByLiveClass;
    }

    public final MutableLiveData<ExamListResponse> getSectionExams() {
        return examsBySection;
    }

    /**
     * Returns the same composite as getCompositeDisposable.
     */
    public final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }
    /**
     * loadModuleSection writes the module response here on success and null on failure.
     */
    public final MutableLiveData<ModuleResponseV2> moduleSection = new MutableLiveData<>();

    // Results the course screens' success and error consumers publish to.
    public final MutableLiveData<ExamListResponse> contentResult = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> courseResult = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examResponse = new MutableLiveData<>();
    public final MutableLiveData<ExamListResponse> examResult = new MutableLiveData<>();
    public final MutableLiveData<CourseListResponse> recommendedCourses = new MutableLiveData<>();
    public final MutableLiveData<TopicResponse> listResult = new MutableLiveData<>();
    public final MutableLiveData<Object> failureResult = new MutableLiveData<>();
    public final MutableLiveData<SectionAssignmentResponse> resultData = new MutableLiveData<>();
    public final MutableLiveData<AddCoursePaymentRequest.AddCoursePaymentResponse> paymentResponse = new MutableLiveData<>();

    /**
     * The consumers' name for updateLoading.
     */
    public static final void setLoading(CourseViewModel courseViewModel, boolean loading) {
        updateLoading(courseViewModel, loading);
    }

    public final CourseApi getCourseApi() {
        return courseApi;
    }

    public final SchedulerProvider getSchedulers() {
        return scheduler;
    }

    public final io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    public final MutableLiveData<SectionListResponse> getSectionList() {
        return sectionList;
    }

    public CourseViewModel() {
        // Live data instances that are created but never kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Fetches one module's sections and contents for a course. Both consumers switch loading off
     * before setting moduleSection, so observers of moduleSection already see loading as false. A
     * null value marks a failed call.
     */
    public final void loadModuleSection(int courseId, int moduleId) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.getModuleSectionAndContents(courseId, moduleId), this.scheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                // The raw Consumer receives Object, so a response of any other type throws
                // ClassCastException at this cast.
                ModuleResponseV2 response = (ModuleResponseV2) obj;
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.moduleSection.setValue(response);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                // The error is logged before the flag is cleared; subscribeCourse does these two
                // steps the other way round.
                Timber.d(throwable);
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.moduleSection.setValue(null);
            }
        });
        // Throws if subscribe returned null; the message text appears only in that exception.
        Intrinsics.checkNotNullExpressionValue(disposable, "courseApi.getModuleSecti\u2026lue = null\n            })");
        // Keeps the subscription in disposables, so disposing that composite cancels a call still
        // in flight.
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * A null request is rejected before loading is switched on, so the flag is not left on in that
     * case. The server's reply goes to courseSubscription, or null when the call fails.
     */
    public final void subscribeCourse(SubscribeCourseRequest subscribeCourseRequest) {
        Intrinsics.checkNotNullParameter(subscribeCourseRequest, "request");
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.subscribeCourse(subscribeCourseRequest), this.scheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                SubscribeCourseRequest.SubscribeResponse response = (SubscribeCourseRequest.SubscribeResponse) obj;
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                CourseViewModel.this.courseSubscription.setValue(response);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                Timber.d(throwable);
                CourseViewModel.this.courseSubscription.setValue(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "courseApi.subscribeCours\u2026lue = null\n            })");
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Each load below follows loadModuleSection: the response goes to its LiveData, or null when
     * the call fails.
     */
    public final void loadSubscribedCourses(int studentId, int institutionId) {
        load(this.courseApi.getSubscribedCourses(studentId, institutionId), this.subscribedCourses);
    }

    public final void fetchRecommendedCourses(int subjectId, String board, String studentClass, int studentId) {
        // Results land in courseList, not in recommendedCourses.
        load(this.courseApi.getRecommendedCoursesSortedByFee(subjectId, board, studentClass, studentId), this.courseList);
    }

    public final void fetchNonSubscribedCourses(int subjectId, int studentId) {
        // Results land in sectionContent, the LiveData that SectionSuccessConsumer also writes, so
        // observers see whichever answer arrives last.
        load(this.courseApi.getNonSubscribedCoursesBySubject(subjectId, studentId), this.sectionContent);
    }

    public final void loadCourseDetails(int courseId, int studentId) {
        load(this.courseApi.getCourseDetails(courseId, studentId), this.courseDetail);
    }

    public final void fetchTopicsBySubject(int subjectId) {
        load(this.courseApi.getTopics(subjectId), this.topics);
    }

    /**
     * The live classes of one section go to liveClassSection, or null when the call fails.
     */
    public final void loadSectionLiveClasses(int sectionId) {
        setLoading(true);
        // Success and failure go to separate consumer classes instead of load's inline pair, so
        // changes to load do not reach this call.
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.getLiveClassDetails(sectionId), this.scheduler)
                .subscribe(new ListSuccessConsumer(this), new ListErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * The assignments of one section go to sectionAssignments, or null when the call fails.
     */
    public final void loadAssignmentById(int sectionId, int studentId) {
        load(this.courseApi.getAssignmentsBySection(sectionId, studentId), this.sectionAssignments);
    }

    /**
     * Assigns a section assignment to the student; once the server accepts it, the item is
     * published to assignmentItem with status "w".
     */
    public final void assignAssignment(int studentId, int assignmentId, SectionAssignmentResponse.AssignmentItem item) {
        setLoading(true);
        // The request body is built from the two ids. The item is handed to the success consumer
        // and is not sent to the server.
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.assignAssignment(new AssignSectionAssignment(studentId, assignmentId)), this.scheduler)
                .subscribe(new AssignmentConsumer(this, item), new FailureResetConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Shared body of the simple loads. It switches loading on, subscribes through the scheduler
     * provider, and on either outcome switches loading off before setting target. Typed consumers
     * make the response type match target at compile time, unlike the raw consumers in
     * loadModuleSection.
     */
    private <T> void load(io.reactivex.Observable<T> call, final MutableLiveData<T> target) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(call, this.scheduler).subscribe(new Consumer<T>() {
            @Override
            public void accept(T response) {
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                target.setValue(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.d(throwable);
                CourseViewModel.updateLoading(CourseViewModel.this, false);
                // Null is how observers tell a failure from an empty response; any earlier value
                // on target is replaced either way.
                target.setValue(null);
            }
        });
        ViewUtils.addTo(disposable, this.disposables);
    }
}
