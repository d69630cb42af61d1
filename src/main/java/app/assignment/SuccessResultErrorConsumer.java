/*
 * Error counterpart that logs the throwable, clears loading, and posts null to successResult so
 * observers can tell a failure from a reply.
 */
package app.assignment;

public final class SuccessResultErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final AssignmentViewModel viewModel;

    public SuccessResultErrorConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        timber.log.Timber.e(th);
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.successResult.setValue(null);
    }
}
