/*
 * Error callback for the add-students save: it logs the throwable with Timber, clears loading and
 * posts null to groupSaveLiveData, so observers can tell failure from a reply.
 */
package app.group.student;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class GroupSaveErrorConsumer<T> implements Consumer {
    public final StudentGroupViewModel viewModel;

    public GroupSaveErrorConsumer(StudentGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Timber.e(it);
        StudentGroupViewModel.updateLoading(viewModel, false);
        viewModel.groupSaveLiveData.setValue(null);
    }
}
