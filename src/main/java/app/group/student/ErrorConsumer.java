/*
 * Error handler for save requests: logs the throwable, clears loading through
 * StudentGroupViewModel.setLoading and sets saveResultLiveData to null, the field SuccessConsumer
 * fills with the response body.
 */
package app.group.student;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public final StudentGroupViewModel viewModel;

    public ErrorConsumer(StudentGroupViewModel studentGroupViewModel) {
        this.viewModel = studentGroupViewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
        StudentGroupViewModel.setLoading(this.viewModel, false);
        this.viewModel.saveResultLiveData.setValue(null);
    }
}
