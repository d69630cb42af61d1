/*
 * Success handler for a save request: clears loading through StudentGroupViewModel.setLoading,
 * then publishes the response body to saveResultLiveData, which ErrorConsumer sets to null on
 * failure.
 */
package app.group.student;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class SuccessConsumer<T> implements Consumer<ResponseBody> {
    public final StudentGroupViewModel viewModel;

    public SuccessConsumer(StudentGroupViewModel studentGroupViewModel) {
        this.viewModel = studentGroupViewModel;
    }

    @Override
    public final void accept(ResponseBody response) {
        StudentGroupViewModel.setLoading(this.viewModel, false);
        this.viewModel.saveResultLiveData.setValue(response);
    }
}
