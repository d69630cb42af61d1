package app.notification;

import io.reactivex.functions.Consumer;

import p.k0;

/**
 * Clears loading, then publishes the mark-all-as-seen response body.
 */
public final class MarkSeenConsumer<T> implements Consumer<k0> {
    public MarkSeenConsumer(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(k0 it) {
        NotificationViewModel.setLoading(this.viewModel, false);
        this.viewModel.markSeenResult.setValue(it);
    }

    public final NotificationViewModel viewModel;

}
