/*
 * Backs the assignment screens. Each public action checks its arguments, raises the loading flag
 * and runs one request with the app scheduler provider. It then publishes the reply, or null on
 * failure, into its own MutableLiveData, clearing the flag in both cases. submit alone goes
 * through the shared repository, whose loading subject is exposed lazily as LiveData and carries
 * the outcome. getGroups and getStudents publish name-keyed maps as Resource values. Every
 * subscription joins the inherited disposables, and onCleared also drops the repository singleton.
 */
package app.assignment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.institute.transform.InstituteRepository;
import app.assignment.model.AssignmentDetails;
import app.assignment2.Submission;
import app.model.request.AssignmentRequest;
import app.model.submission.SubmissionList;
import app.model.submission.SubmissionStatus;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

import timber.log.Timber;

public final class AssignmentViewModel extends ProgressViewModel{

    /**
     * Field initialisers run before the constructor body, so the shared repository exists before
     * any lazy supplier reads its subjects.
     */
    public final AssignmentRepository repository = AssignmentRepositoryImpl.getInstance();
    public final InstituteRepository store = new InstituteRepository();

    /**
     * Each Lazy builds its LiveData on the first getter call and returns that same object
     * afterwards, so each binding joins disposables only once.
     */
    public final Lazy loadingSubject$delegate;
    public final Lazy resultSubject$delegate;
    public final Lazy errorSubject$delegate;
    public final Lazy groupsLiveData$delegate;
    public final Lazy studentsLiveData$delegate;

    public final SchedulerProvider schedulerProvider;
    public final AssignmentApi api;
    /**
     * Receives loadAssignment's result; null means the request failed.
     */
    public final MutableLiveData<AssignmentDetails> assignmentDetails;
    public final MutableLiveData<ResponseBody> successResult;
    public final MutableLiveData<ResponseBody> updateResult;
    /**
     * Shared by createAssignment and submitStudentAnswers, so an observer cannot tell which
     * request a value came from. When both run, the one that finishes last decides the value.
     */
    public final MutableLiveData<ResponseBody> groupResult;
    public final MutableLiveData<ResponseBody> statusResult;

    /**
     * The library's content detail screen (app.library.content.AssignmentDetailFragment): the result of a submit it
     * observes (the repository's submit outcome), and the institution's groups and students by name, which it offers
     * to give the content to.
     */
    public final MutableLiveData<Resource<java.util.Map<String, app.student.data.GroupDetail>>> groupsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<java.util.Map<String, app.ui.base.RoleResolver.Student>>> studentsLiveData = new MutableLiveData<>();

    /**
     * Submit outcomes arrive on the repository's loading subject, so this returns the same
     * LiveData as getLoadingSubject.
     */
    public final LiveData<Resource<Boolean>> getSubmitLiveData() {
        return getLoadingSubject();
    }

    public final LiveData<Resource<java.util.Map<String, app.student.data.GroupDetail>>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public final LiveData<Resource<java.util.Map<String, app.ui.base.RoleResolver.Student>>> getStudentsLiveData() {
        return studentsLiveData;
    }

    /** Loads the institution's groups (StudentApi.getAllGroups), keyed by name. */
    public final void getGroups(String institutionId) {
        // Loads the groups through applySchedulers. Any error is published as Resource.Failure
        // rather than left unhandled.
        Disposable disposable = ViewUtils.applySchedulers(app.student.data.StudentApi.factory.getService().getAllGroups(institutionId), schedulerProvider).subscribe(
                groups -> {
                    // LinkedHashMap keeps the server's order. A repeated name keeps its first
                    // position but takes the later group's value. For example, groups A, B, A2,
                    // where A2 is also named A, give the map A mapped to A2, then B.
                    java.util.Map<String, app.student.data.GroupDetail> byName = new java.util.LinkedHashMap<>();
                    for (app.student.data.GroupDetail group : groups) {
                        byName.put(group.name, group);
                    }
                    groupsLiveData.setValue(new Resource.Success<>(byName));
                },
                throwable -> groupsLiveData.setValue(new Resource.Failure<>(throwable)));
        ViewUtils.addTo(disposable, disposables);
    }

    /** Loads the institution's students (StudentApi.getStudentListByInstitution), keyed by name. */
    public final void getStudents(String institutionId) {
        Disposable disposable = ViewUtils.applySchedulers(app.student.data.StudentApi.factory.getService().getStudentListByInstitution(institutionId), schedulerProvider).subscribe(
                response -> {
                    java.util.Map<String, app.ui.base.RoleResolver.Student> byName = new java.util.LinkedHashMap<>();
                    // A missing attributes object or student list gives an empty map, still
                    // published as Success.
                    if (response.attributes != null && response.attributes.students != null) {
                        for (app.model.response.Student row : response.attributes.students) {
                            // Duplicate student names behave as in getGroups: the later row
                            // replaces the earlier one but keeps its place.
                            byName.put(row.studentName, new app.ui.base.RoleResolver.Student(row));
                        }
                    }
                    studentsLiveData.setValue(new Resource.Success<>(byName));
                },
                throwable -> studentsLiveData.setValue(new Resource.Failure<>(throwable)));
        ViewUtils.addTo(disposable, disposables);
    }

    /**
     * Static helper the result consumers use to clear the inherited isLoading flag. It calls
     * setValue, which LiveData requires on the main thread.
     */
    public static final void setLoading(AssignmentViewModel viewModel, boolean isLoading) {
        viewModel.isLoading.setValue(isLoading);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Dropping the singleton means the next view model gets a new repository with new
        // subjects.
        AssignmentRepositoryImpl.instance = null;
    }

    /**
     * Fetches assignment details for a status and a student. Loading is raised first and both
     * callbacks clear it. The error path also stores null, so observers can treat null as failure.
     */
    public final void loadAssignment(String status, String studentId){
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(studentId, "studentId");

        setLoading(true);

        Disposable getAssignmentDetails = ViewUtils.applySchedulers(this.api.getAssignmentDetails(status, studentId), schedulerProvider).subscribe(
                new Consumer<AssignmentDetails>() {
                    @Override
                    public void accept(AssignmentDetails details) {
                        AssignmentViewModel.setLoading(AssignmentViewModel.this, false);
                        AssignmentViewModel.this.assignmentDetails.setValue(details);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable);
                        AssignmentViewModel.setLoading(AssignmentViewModel.this, false);
                        AssignmentViewModel.this.assignmentDetails.setValue(null);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(getAssignmentDetails, "assignmentService.get\u2026lue = null\n            })");
        ViewUtils.addTo(getAssignmentDetails, disposables);
    }

    /**
     * The cast is unchecked; the supplier built in the constructor returns the LiveData that
     * ViewUtils.toLiveData makes from the repository's loading subject.
     */
    public final LiveData<Resource<Boolean>> getLoadingSubject() {
        return (LiveData<Resource<Boolean>>) loadingSubject$delegate.getValue();
    }

    public final LiveData<Resource<app.assignment.ResponseBody>> getResultSubject() {
        return (LiveData<Resource<app.assignment.ResponseBody>>) resultSubject$delegate.getValue();
    }

    public final LiveData<Resource<app.assignment.ResponseBody>> getErrorSubject() {
        return (LiveData<Resource<app.assignment.ResponseBody>>) errorSubject$delegate.getValue();
    }

    /**
     * Raises no loading flag and sets no MutableLiveData here; the repository reports progress and
     * outcome through its loading subject.
     */
    public final void submit(Submission submission) {
        Intrinsics.checkNotNullParameter(submission, "submission");
        repository.submitAssignment(submission, disposables);
    }

    /**
     * Updates a submission's status; the reply, or null on failure, goes to statusResult.
     */
    public final void submitStatus(SubmissionStatus submissionStatus) {
        Intrinsics.checkNotNullParameter(submissionStatus, "submissionStatus");
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(this.api.updateSubmissionStatus(submissionStatus), schedulerProvider)
                .subscribe(new StatusResultConsumer<>(this), new StatusResultErrorConsumer<>(this)), disposables);
    }

    public final void createAssignment(AssignmentRequest assignmentRequest) {
        Intrinsics.checkNotNullParameter(assignmentRequest, "assignmentRequest");
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(this.api.createAssignment(assignmentRequest), schedulerProvider)
                .subscribe(new GroupResultConsumer<>(this), new GroupResultErrorConsumer<>(this)), disposables);
    }

    public final void submitStudentAnswers(SubmissionList submissions) {
        Intrinsics.checkNotNullParameter(submissions, "submissions");
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(this.api.submitStudentAssignment(submissions), schedulerProvider)
                .subscribe(new GroupResultConsumer<>(this), new GroupResultErrorConsumer<>(this)), disposables);
    }

    /**
     * Replaces the files of the mapping with this id; the reply, or null on failure, goes to
     * updateResult.
     */
    public final void editAssignmentWithAttachments(String mappingId, AssignmentFile assignmentFile) {
        Intrinsics.checkNotNullParameter(mappingId, "mappingId");
        Intrinsics.checkNotNullParameter(assignmentFile, "assignmentFile");
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(this.api.updateAssignmentFile(mappingId, assignmentFile), schedulerProvider)
                .subscribe(new UpdateResultConsumer<>(this), new UpdateResultErrorConsumer<>(this)), disposables);
    }

    /**
     * Lazy delegates are assigned first, then the scheduler provider and result LiveData, and
     * finally api. The suppliers only capture this, so they read nothing until a getter first
     * runs.
     */
    public AssignmentViewModel() {
        final class LoadingLiveDataSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ViewUtils.toLiveData(AssignmentViewModel.this.repository.getLoadingSubject(), AssignmentViewModel.this.disposables);
            }

            public LoadingLiveDataSupplier() {
                super(0);
            }
        }
        loadingSubject$delegate = LazyKt.lazy(new LoadingLiveDataSupplier());
        // SubjectSupplier index 1 reads the repository's result subject, and index 0 reads its
        // error subject.
        resultSubject$delegate = LazyKt.lazy(new SubjectSupplier(1, this));
        errorSubject$delegate = LazyKt.lazy(new SubjectSupplier(0, this));
        final class GroupsLiveDataSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                AssignmentViewModel viewModel = AssignmentViewModel.this;
                return ViewUtils.toLiveData(viewModel.store.groupsSubject, viewModel.disposables);
            }

            public GroupsLiveDataSupplier() {
                super(0);
            }
        }
        groupsLiveData$delegate = LazyKt.lazy(new GroupsLiveDataSupplier());
        final class StudentsLiveDataSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                AssignmentViewModel viewModel = AssignmentViewModel.this;
                return ViewUtils.toLiveData(viewModel.store.studentsSubject, viewModel.disposables);
            }

            public StudentsLiveDataSupplier() {
                super(0);
            }
        }
        studentsLiveData$delegate = LazyKt.lazy(new StudentsLiveDataSupplier());
        this.schedulerProvider = new AppSchedulerProvider();
        this.assignmentDetails = new MutableLiveData<>();
        // created but not kept
        new MutableLiveData<>();
        this.successResult = new MutableLiveData<>();
        new MutableLiveData<>();
        this.updateResult = new MutableLiveData<>();
        this.groupResult = new MutableLiveData<>();
        this.statusResult = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        this.api = AssignmentApi.service.getService();
    }

}
