/*
 * Success handler that ignores the response body and, after clearing loading, publishes the User
 * given at construction to userLiveData.
 */
package app.group.student;

import app.coupon.User;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class SuccessValueConsumer<T> implements Consumer<ResponseBody> {
    public final StudentGroupViewModel viewModel;
    /**
     * Fixed when the consumer is built, so it is the value published whatever the response
     * contains.
     */
    public final User result;

    public SuccessValueConsumer(StudentGroupViewModel studentGroupViewModel, User user) {
        this.viewModel = studentGroupViewModel;
        this.result = user;
    }

    @Override
    public final void accept(ResponseBody response) {
        StudentGroupViewModel.setLoading(this.viewModel, false);
        this.viewModel.userLiveData.setValue(this.result);
    }
}
