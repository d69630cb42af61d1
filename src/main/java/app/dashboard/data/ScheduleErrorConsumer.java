package app.dashboard.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ScheduleErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ScheduleErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        DashboardViewModel.setLoading(viewModel, false);
        Timber.d(throwable);
        // Null tells subjectsLiveData observers that the load failed; loading was already cleared.
        viewModel.subjectsLiveData.setValue(null);
    }
}
