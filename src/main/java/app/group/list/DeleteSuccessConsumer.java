/*
 * Handles a successful group delete by clearing the view model's loading flag and then posting the
 * server's response body to deleteResult. The error path posts null there instead.
 */
package app.group.list;

import okhttp3.ResponseBody;

public final class DeleteSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final GroupViewModel viewModel;

    public DeleteSuccessConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((ResponseBody) value);
    }

    public final void accept(ResponseBody response) {
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.deleteResult.setValue(response);

    }
}
