/*
 * Success callback for editAssignmentWithAttachments. It clears the loading flag, then posts the
 * reply body to updateResult. RxJava never delivers null here, so null in updateResult means
 * failure.
 */
package app.assignment;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class UpdateResultConsumer<T> implements Consumer<ResponseBody> {
    public final AssignmentViewModel viewModel;

    public UpdateResultConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ResponseBody responseBody) {
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.updateResult.setValue(responseBody);
    }
}
