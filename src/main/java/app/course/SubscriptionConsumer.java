package app.course;

import io.reactivex.functions.Consumer;

/**
 * Passes the course subscription status from the "responseList" key
 * to the view model
 */
public final class SubscriptionConsumer<T> implements Consumer<SubscriptionStatusResponse> {

    public final CourseViewModel viewModel;

    public SubscriptionConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Loading is cleared first. LiveData.setValue must run on the main thread, so this consumer
     * must run there too.
     */
    @Override
    public void accept(SubscriptionStatusResponse subscriptionStatusResponse) {
        CourseViewModel.setLoading(viewModel, false);
        viewModel.responseLive.setValue(subscriptionStatusResponse.responseList);
    }
}
