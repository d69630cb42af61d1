/*
 * Receives the successful reply to the mark-all-as-seen request, clears the loading flag and
 * publishes the raw body to markSeenResult for observers.
 */
package app.notification;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class MarkSeenConsumer<T> implements Consumer<ResponseBody> {
    public MarkSeenConsumer(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(ResponseBody it) {
        NotificationViewModel.setLoading(this.viewModel, false);
        this.viewModel.markSeenResult.setValue(it);
    }

    public final NotificationViewModel viewModel;

}
