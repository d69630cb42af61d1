/*
 * Receives the live class schedule from getSpecificDateLiveClass and writes it into
 * scheduleLiveData. It does not touch the loading flag.
 */
package app.dashboard.data;

import app.garrilor.data.LiveClassDetail.LiveClassResponse;
import io.reactivex.functions.Consumer;

// Publishes the loaded live class schedule to the view model
public final class ListSuccessConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public ListSuccessConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        // The cast throws ClassCastException if this consumer receives any other type.
        LiveClassResponse liveClassResponse = (LiveClassResponse) t;

        viewModel.scheduleLiveData.setValue(liveClassResponse);
    }
}
