/*
 * Failure path of the subscription check, which clears the loading flag and posts a pair of null
 * and the stored position; hasSubscribed fills that position with the course id.
 */
package app.notification;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class ReadErrorConsumer<T> implements Consumer<Throwable> {
    public ReadErrorConsumer(NotificationViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(Throwable throwable) {
        NotificationViewModel.setLoading(this.viewModel, false);
        viewModel.readResult.setValue(new Pair<>(null, position));
    }

    public final NotificationViewModel viewModel;

    public final int position;

}
