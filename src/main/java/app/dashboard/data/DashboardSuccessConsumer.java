package app.dashboard.data;

import app.course.data.ContinueStudyingResponse;
import io.reactivex.functions.Consumer;

// Stops the progress and publishes the loaded response to the view model
public final class DashboardSuccessConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public DashboardSuccessConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        ContinueStudyingResponse responseDashboard = (ContinueStudyingResponse) t;
        // Loading is turned off before the value is set, so observers of the response already see
        // it cleared.
        DashboardViewModel.setLoading(viewModel, false);
        // The continue-studying response goes to continueStudyingLiveData, which is typed for it.
        viewModel.continueStudyingLiveData.setValue(responseDashboard);    }
}
