package app.group.student;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.GroupApi;
import app.profile.settings.ProfileApi;
import app.startup.model.ProgressViewModel;
import app.coupon.User;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import api.student.group.model.response.GroupListResponse;
import m.a.v.Disposables;
import kotlin.Lazy;
import okhttp3.ResponseBody;
import timber.log.Timber;
import j.a.a.b.g.ViewUtils;

/**
 * View model for the student group screens. It holds the repositories, the scheduler provider and
 * the LiveData they observe; the loading flag and disposables come from ProgressViewModel.
 */
public final class StudentGroupViewModel extends ProgressViewModel {
    public final SchedulerProvider schedulers;
    public final InstitutionRepository apiService = InstitutionRepositoryImpl.getInstance();
    public final MutableLiveData<User> userLiveData;
    public final ProfileApi userRepository;
    public final GroupApi groupRepository;
    public final MutableLiveData<ResponseBody> saveResultLiveData, groupSaveLiveData;
    public final MutableLiveData<GroupListResponse> currentGroupLiveData, groupsLiveData;
    public final Lazy<Object> classesSource, boardsSource, studentsSource;
    public final Lazy<Object> schoolsSource, yearsSource;

    public StudentGroupViewModel() {
        Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getGroups(), disposables));
        Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getSelectionData(), disposables));
        Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getPrimary(), disposables));
        schoolsSource = Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getDeactivation(), disposables));
        boardsSource = Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getInstitutionDetails(), disposables));
        yearsSource = Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getChild(), disposables));
        studentsSource = Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getInstitute(), disposables));
        classesSource = Disposables.lazy(() -> ViewUtils.toLiveData(apiService.getClasses(), disposables));
        schedulers = new AppSchedulerProvider();
        // Every holder starts empty. loadGroup, the profile update and the group save consumers
        // fill them later.
        userLiveData = new MutableLiveData<>();
        userRepository = ProfileApi.Companion.create();
        groupRepository = GroupApi.Companion.create();
        saveResultLiveData = new MutableLiveData<>();
        currentGroupLiveData = new MutableLiveData<>();
        groupsLiveData = new MutableLiveData<>();
        groupSaveLiveData = new MutableLiveData<>();
    }

    /**
     * Static so the consumer classes can clear the loading flag. It uses setValue, so it must be
     * called on the main thread.
     */
    public static final void updateLoading(StudentGroupViewModel viewModel, boolean loading) {
        viewModel.loadingLiveData.setValue(loading);
    }

    /**
     * Fetches one group by ID on the provided schedulers. Loading goes on first and is cleared on
     * both success and error, so it never stays on after the request ends.
     */
    public final void loadGroup(String groupID) {
        setLoading(true);
        ViewUtils.addDisposable(ViewUtils.applySchedulers(groupRepository.getStudentDetails(groupID), schedulers)
                .subscribe(group -> {
                    updateLoading(this, false);
                    currentGroupLiveData.setValue((GroupListResponse) group);
                }, error -> {
                    Timber.e((Throwable) error);
                    updateLoading(this, false);
                    // A failed load posts null, so observers must read null as a failed load
                    // rather than keep showing the previous group.
                    currentGroupLiveData.setValue(null);
                }), disposables);
    }

}
