/*
 * Handles a failed group delete by logging the error through Timber, clearing the view model's
 * loading flag and posting null to deleteResult. Because the success path posts the response body
 * instead, null there marks the failure.
 */
package app.group.list;

public final class DeleteErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final GroupViewModel viewModel;

    public DeleteErrorConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable it) {
        timber.log.Timber.e(it);
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.deleteResult.setValue(null);

    }
}
