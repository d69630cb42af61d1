/*
 * Error handler for a StudentGroupViewModel request: logs the throwable with Timber, clears
 * loading through StudentGroupViewModel.setLoading, then sets groupsLiveData to null so observers
 * get an empty result.
 */
package app.group.student;

import io.reactivex.functions.Consumer;

public final class ClearErrorConsumer<T> implements Consumer<Throwable> {
    public final StudentGroupViewModel viewModel;

    public ClearErrorConsumer(StudentGroupViewModel studentGroupViewModel) {
        this.viewModel = studentGroupViewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
        StudentGroupViewModel.setLoading(this.viewModel, false);
        this.viewModel.groupsLiveData.setValue(null);
    }
}
