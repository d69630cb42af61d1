package app.dashboard.data;

import app.course.data.CourseListResponse;
import io.reactivex.functions.Consumer;

// Stops the progress and publishes the loaded response to the view model
public final class ClassSuccessConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ClassSuccessConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        CourseListResponse responseDashboard = (CourseListResponse) t;
        // Loading is cleared first. The CourseListResponse then goes to recommendedLiveData, the live
        // data typed for it.
        DashboardViewModel.setLoading(viewModel, false);
        viewModel.recommendedLiveData.setValue(responseDashboard);    }
}
