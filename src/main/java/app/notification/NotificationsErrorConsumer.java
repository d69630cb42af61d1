/*
 * Failure path of the notification load, which clears the loading flag and posts null to
 * notificationResponse, so observers must treat null as a failed load.
 */
package app.notification;

import io.reactivex.functions.Consumer;

public final class NotificationsErrorConsumer<T> implements Consumer<Throwable> {
    public NotificationsErrorConsumer(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable throwable) {
        NotificationViewModel.setLoading(this.viewModel, false);
        this.viewModel.notificationResponse.setValue(null);
    }

    public final NotificationViewModel viewModel;

}
