/*
 * Success path of the notification load, which clears the loading flag before publishing the
 * parsed response, so observers see loading end before the new data arrives.
 */
package app.notification;

import io.reactivex.functions.Consumer;

public final class NotificationsLoadedConsumer<T> implements Consumer<NotificationResponse> {
    public NotificationsLoadedConsumer(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(NotificationResponse it) {
        NotificationViewModel.setLoading(this.viewModel, false);
        this.viewModel.notificationResponse.setValue(it);
    }

    public final NotificationViewModel viewModel;

}
