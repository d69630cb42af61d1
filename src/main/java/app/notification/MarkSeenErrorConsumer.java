/*
 * Handles a failed mark-all-as-seen request by clearing the loading flag and setting
 * markSeenResult to null, which observers must read as failure.
 */
package app.notification;

import io.reactivex.functions.Consumer;

public final class MarkSeenErrorConsumer<T> implements Consumer<Throwable> {
    public MarkSeenErrorConsumer(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        NotificationViewModel.setLoading(this.viewModel, false);
        viewModel.markSeenResult.setValue(null);
    }

    public final NotificationViewModel viewModel;

}
