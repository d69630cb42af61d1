/*
 * Success callback that clears the view model's loading flag and then posts the reply body to
 * successResult. RxJava never delivers a null item here.
 */
package app.assignment;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class SuccessResultConsumer<T> implements Consumer<ResponseBody> {
    public final AssignmentViewModel viewModel;

    public SuccessResultConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ResponseBody responseBody) {
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.successResult.setValue(responseBody);
    }
}
