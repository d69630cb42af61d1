/*
 * Holds the state that the group list screen observes: the inherited loading flag, the rename and
 * delete results, and three LiveData views of the shared repository's subjects, each built on
 * first access. The click listeners and result consumers in this package work directly on its
 * public fields and on updateLoading.
 */
package app.group.list;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.GroupApi;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import kotlin.Lazy;
import okhttp3.ResponseBody;
import androidx.lifecycle.LiveData;
import api.student.group.model.GroupResponse;
import app.resource.Resource;
import app.student.data.GroupDetail;
import app.student.data.GroupStatusResponse;
import java.util.List;

/**
 * Create, list and institution calls go through the shared repository. Rename and delete call
 * groupApi directly and report through updateResult and deleteResult.
 */
public final class GroupViewModel extends ProgressViewModel {
    public final MutableLiveData<ResponseBody> updateResult;
    public final MutableLiveData<ResponseBody> deleteResult;
    public final SchedulerProvider schedulerProvider;
    public final GroupApi groupApi;

    public final GroupRepository repository;
    private final Lazy groupsState;
    private final Lazy institutionState;
    private final Lazy createGroupState;

    /**
     * This only starts the request; the result arrives later on the repository's institution
     * subject, not as a return value.
     */
    public final void loadInstitution(String institutionId) {
        repository.fetchInstitution(institutionId, disposables);
    }

    public GroupViewModel() {

        // The repository is the process-wide singleton, so its subjects are shared with every
        // other instance of this model.
        repository = GroupRepositoryImpl.getInstance();
        // Each Lazy builds its LiveData only when its getter is first called, passing disposables
        // so that the repository subscription is tracked with the model's other work.
        groupsState = kotlin.LazyKt.lazy(() -> {
            return ViewUtils.toLiveData(repository.getCreateGroupState(), disposables);
        });
        institutionState = kotlin.LazyKt.lazy(() -> {
            return ViewUtils.toLiveData(repository.getGroupsState(), disposables);
        });
        createGroupState = kotlin.LazyKt.lazy(() -> {
            return ViewUtils.toLiveData(repository.getInstitutionState(), disposables);
        });


        // The model keeps its own scheduler provider and GroupApi for the rename and delete calls
        // that the listeners make directly.
        schedulerProvider = new AppSchedulerProvider();
        updateResult = new MutableLiveData<ResponseBody>();
        deleteResult = new MutableLiveData<ResponseBody>();
        groupApi = GroupApi.holder.getService();
    }

    // Writes the loading flag straight to the inherited live data
    public static final void updateLoading(GroupViewModel viewModel, boolean value) {
        viewModel.isLoading.setValue(value);
    }

    public final LiveData<Resource<GroupStatusResponse>> getGroupsState() {
        return (LiveData<Resource<GroupStatusResponse>>) groupsState.getValue();
    }

    public final LiveData<Resource<List<GroupDetail>>> getInstitutionState() {
        return (LiveData<Resource<List<GroupDetail>>>) institutionState.getValue();
    }

    public final LiveData<Resource<GroupResponse>> getCreateGroupState() {
        return (LiveData<Resource<GroupResponse>>) createGroupState.getValue();
    }
}
