package app.group.list;

import p.k0;

/**
 * A successful delete first clears the loading flag, then posts the server response to
 * deleteResult.
 */
public final class DeleteSuccessConsumer<T> implements m.a.x.b {
    public final GroupViewModel viewModel;

    public DeleteSuccessConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((k0) value);
    }

    public final void accept(k0 response) {
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.deleteResult.setValue(response);

    }
}
