package app.dashboard.data;

import io.reactivex.functions.Consumer;

public final class UserErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public UserErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        v.a.a.d.a((Throwable) t);
        // Null marks a failed load, so observers must handle a null response.
        viewModel.userLiveData.setValue(null);
    }
}
