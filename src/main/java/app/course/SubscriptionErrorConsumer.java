/*
 * Handles a failed subscription-status request by clearing the view model's loading flag and
 * posting null to responseLive, so observers see no status.
 */
package app.course;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for subscription
 */
public final class SubscriptionErrorConsumer<T> implements Consumer<Throwable> {

    public final CourseViewModel viewModel;

    public SubscriptionErrorConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        CourseViewModel.setLoading(viewModel, false);
        viewModel.responseLive.setValue(null);
    }
}
