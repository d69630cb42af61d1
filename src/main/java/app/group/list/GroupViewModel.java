package app.group.list;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.GroupApi;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import kotlin.Lazy;
import p.k0;

/**
 * Create, list and institution calls go through the shared repository. Rename and delete call
 * userStore directly and report through updateResult and deleteResult.
 */
public final class GroupViewModel extends ProgressViewModel {
    public final MutableLiveData<k0> updateResult;
    public final MutableLiveData<k0> deleteResult;
    public final SchedulerProvider disposables4;
    public final GroupApi userStore;

    public final GroupRepository repository;
    public final Lazy groupsState;
    public final Lazy institutionState;
    public final Lazy createGroupState;

    /**
     * The reply arrives on the repository's institution stream, not as a return value.
     */
    public final void loadInstitution(String institutionId) {
        repository.fetchInstitution(institutionId, disposables);
    }

    public GroupViewModel() {

        // The repository is a singleton, so every GroupViewModel reads the same result streams.
        repository = GroupRepositoryImpl.getInstance();
        groupsState = m.a.v.d.a(() -> {
            return ViewUtils.asObservable(repository.getCreateGroupState(), disposables);
        });
        institutionState = m.a.v.d.a(() -> {
            return ViewUtils.asObservable(repository.getGroupsState(), disposables);
        });
        createGroupState = m.a.v.d.a(() -> {
            return ViewUtils.asObservable(repository.getInstitutionState(), disposables);
        });


        disposables4 = new AppSchedulerProvider();
        updateResult = new MutableLiveData<k0>();
        deleteResult = new MutableLiveData<k0>();
        userStore = GroupApi.holder.getInstance();
    }

    // Writes the loading flag straight to the inherited live data
    public static final void updateLoading(GroupViewModel viewModel, boolean value) {
        viewModel.loading.setValue(value);
    }
}
