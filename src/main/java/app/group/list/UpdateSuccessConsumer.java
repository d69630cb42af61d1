/*
 * Handles a successful rename by clearing the view model's loading flag and then posting the
 * server's response body to updateResult. The error path posts null there instead.
 */
package app.group.list;

import okhttp3.ResponseBody;

public final class UpdateSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final GroupViewModel viewModel;

    public UpdateSuccessConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(Object value) {
        this.accept((ResponseBody) value);
    }

    public final void accept(ResponseBody response) {
        GroupViewModel.updateLoading(this.viewModel, false);
        this.viewModel.updateResult.setValue(response);

    }
}
