package app.group.list;

import p.k0;

/**
 * A successful rename first clears the loading flag, then posts the server response to
 * updateResult.
 */
public final class UpdateSuccessConsumer<T> implements m.a.x.b {
    public final GroupViewModel viewModel;

    public UpdateSuccessConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((k0) value);
    }

    public final void accept(k0 response) {
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.updateResult.setValue(response);

    }
}
