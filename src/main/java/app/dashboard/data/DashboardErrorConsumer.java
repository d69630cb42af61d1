package app.dashboard.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

// Logs the error, stops the progress and clears the response in the view model
public final class DashboardErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public DashboardErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        Timber.d(throwable);
        DashboardViewModel.setLoading(viewModel, false);
        // Null in continueStudyingLiveData means the load failed; observers must allow for it.
        viewModel.continueStudyingLiveData.setValue(null);    }
}
