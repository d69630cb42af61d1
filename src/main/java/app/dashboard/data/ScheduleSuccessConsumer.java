package app.dashboard.data;

import app.course.data.SubjectResponse;
import io.reactivex.functions.Consumer;

// Stops the progress and publishes the loaded response to the view model
public final class ScheduleSuccessConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ScheduleSuccessConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        SubjectResponse responseDashboard = (SubjectResponse) t;
        // Loading is cleared first. The SubjectResponse then goes to subjectsLiveData, the live data
        // typed for it.
        DashboardViewModel.setLoading(viewModel, false);
        viewModel.subjectsLiveData.setValue(responseDashboard);    }
}
