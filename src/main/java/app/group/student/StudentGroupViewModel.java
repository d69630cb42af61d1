/*
 * Holds the student-group screen's network work and the LiveData outputs that the fragment and its
 * listeners observe. Some methods, such as loadGroup, getAvailableStudents and deleteStudents,
 * subscribe to groupRepository calls on the shared schedulers, toggle isLoading and push results
 * into MutableLiveData fields. Others hand the disposables to InstitutionRepository, and their
 * results come back through LiveData sources built on first access. Every subscription shown here
 * is added to the inherited disposables.
 */
package app.group.student;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.GroupApi;
import app.profile.settings.ProfileApi;
import app.startup.model.ProgressViewModel;
import app.coupon.User;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import api.student.group.model.response.GroupListResponse;
import kotlin.LazyKt;
import kotlin.Lazy;
import okhttp3.ResponseBody;
import timber.log.Timber;
import app.util.ViewUtils;
import androidx.lifecycle.LiveData;
import app.exam.attributes.AttributesResponse;
import app.exam.response.ResponseData;
import app.resource.Resource;
import app.student.model.Response;
import app.ui.allchild.data.ChildInfo;
import com.google.gson.JsonArray;

public final class StudentGroupViewModel extends ProgressViewModel {
    public final SchedulerProvider schedulers;
    /**
     * apiService is assigned at its declaration, before the constructor body runs, so the lazy
     * lambdas always capture an initialized repository.
     */
    public final InstitutionRepository apiService = InstitutionRepositoryImpl.getInstance();
    public final MutableLiveData<User> userLiveData;
    public final ProfileApi userRepository;
    public final GroupApi groupRepository;
    public final MutableLiveData<ResponseBody> saveResultLiveData, groupSaveLiveData;
    public final MutableLiveData<GroupListResponse> currentGroupLiveData, groupsLiveData;
    /**
     * Each source is a Lazy, so its LiveData wrapper is built on the first getter call, not at
     * construction.
     */
    private final Lazy<Object> classesSource, boardsSource, studentsSource;
    private final Lazy<Object> schoolsSource, yearsSource;

    public StudentGroupViewModel() {
        LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getGroups(), disposables));
        LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getSelectionData(), disposables));
        LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getPrimary(), disposables));
        // disposables is passed to each wrapper at the moment it is first built.
        yearsSource = LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getDeactivation(), disposables));
        schoolsSource = LazyKt.lazy(() -> ViewUtils.toEachLiveData(apiService.getInstitutionDetails(), disposables));
        boardsSource = LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getChild(), disposables));
        studentsSource = LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getInstitute(), disposables));
        classesSource = LazyKt.lazy(() -> ViewUtils.toLiveData(apiService.getSecondary(), disposables));
        schedulers = new AppSchedulerProvider();
        userLiveData = new MutableLiveData<>();
        userRepository = ProfileApi.service.getService();
        groupRepository = GroupApi.holder.getService();
        saveResultLiveData = new MutableLiveData<>();
        currentGroupLiveData = new MutableLiveData<>();
        groupsLiveData = new MutableLiveData<>();
        groupSaveLiveData = new MutableLiveData<>();
    }

    /**
     * Static entry point that the consumer classes use to write isLoading directly.
     */
    public static final void updateLoading(StudentGroupViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }

    public final void loadGroup(String groupID) {
        setLoading(true);
        // On success the group is posted; on error the throwable is logged and null is posted, so
        // observers of currentGroupLiveData see null on failure.
        ViewUtils.addTo(ViewUtils.applySchedulers(groupRepository.getStudentDetails(groupID), schedulers)
                .subscribe(group -> {
                    updateLoading(this, false);
                    currentGroupLiveData.setValue((GroupListResponse) group);
                }, error -> {
                    Timber.e((Throwable) error);
                    updateLoading(this, false);
                    currentGroupLiveData.setValue(null);
                }), disposables);
    }


    /**
     * Static alias that only forwards to updateLoading.
     */
    public static final void setLoading(StudentGroupViewModel viewModel, boolean loading) {
        updateLoading(viewModel, loading);
    }

    /** The institution's students who are not yet in the group, for the add-students dialog. */
    public final void getAvailableStudents(String groupId, String institutionId) {
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(groupRepository.getRestOfStudentDetails(groupId, institutionId), schedulers)
                .subscribe(new GroupLoadSuccessConsumer(this), new ClearErrorConsumer(this)), disposables);
    }

    /** Sends the checked students of the group; the outcome arrives on classesSource. */
    public final void saveAllGroup(String groupId, JsonArray students) {
        // The loading flag is not touched here.
        apiService.sendGroupJson(groupId, students, disposables);
    }

    public final LiveData<Resource<ResponseBody>> getClassesSource() {
        // The first call forces the Lazy; later calls return the same LiveData, cast unchecked to
        // the declared type.
        return (LiveData<Resource<ResponseBody>>) classesSource.getValue();
    }

    public final LiveData<Resource<ChildInfo>> getBoardsSource() {
        return (LiveData<Resource<ChildInfo>>) boardsSource.getValue();
    }

    public final LiveData<Resource<ResponseData>> getStudentsSource() {
        return (LiveData<Resource<ResponseData>>) studentsSource.getValue();
    }

    public final LiveData<Resource<Response>> getSchoolsSource() {
        return (LiveData<Resource<Response>>) schoolsSource.getValue();
    }

    public final LiveData<Resource<AttributesResponse>> getYearsSource() {
        return (LiveData<Resource<AttributesResponse>>) yearsSource.getValue();
    }

    /** The institution's deactivated users; the outcome arrives on yearsSource. */
    public final void loadDeactiveStudents(String institutionId) {
        // Unlike deleteStudents, this sets no loading state.
        apiService.fetchDeactivationStatus(institutionId, disposables);
    }

    /** Removes the student from the institution; the reply arrives on saveResultLiveData. */
    public final void deleteStudents(String institutionId, String studentId) {
        setLoading(true);
        // The request starts only after loading is set, so the UI shows progress for its whole
        // run.
        ViewUtils.addTo(ViewUtils.applySchedulers(groupRepository.removeStudentFromInstitution(institutionId, studentId), schedulers)
                .subscribe(new SuccessConsumer(this), new ErrorConsumer(this)), disposables);
    }
}
