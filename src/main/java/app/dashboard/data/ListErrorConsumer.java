package app.dashboard.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

// Clears the live class schedule in the view model and logs the error
public final class ListErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ListErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        // Null clears the schedule before the error is logged; loading is not changed here.
        viewModel.scheduleLiveData.setValue(null);
        Timber.d(throwable);
    }
}
