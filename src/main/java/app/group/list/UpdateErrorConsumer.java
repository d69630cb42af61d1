/*
 * Handles a failed rename by clearing the view model's loading flag and posting null to
 * updateResult. Unlike the delete error path, it does not log the error.
 */
package app.group.list;

public final class UpdateErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final GroupViewModel viewModel;

    public UpdateErrorConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable it) {
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.updateResult.setValue(null);
    }
}
