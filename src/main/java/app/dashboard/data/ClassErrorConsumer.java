package app.dashboard.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ClassErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ClassErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        DashboardViewModel.setLoading(viewModel, false);
        Timber.d(throwable);
        // Null tells recommendedLiveData observers that the load failed; loading was already cleared.
        viewModel.recommendedLiveData.setValue(null);    }
}
