/*
 * Success path of the subscription check, which clears the loading flag and posts the answer's
 * responseList text paired with the stored position, holding the course id from hasSubscribed.
 */
package app.notification;

import androidx.lifecycle.MutableLiveData;

import app.course.SubscriptionStatusResponse;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class ReadLoadedConsumer<T> implements Consumer<SubscriptionStatusResponse> {
    public ReadLoadedConsumer(NotificationViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(SubscriptionStatusResponse it) {
        NotificationViewModel.setLoading(this.viewModel, false);
        MutableLiveData<Pair<String, Integer>> readResult = this.viewModel.readResult;
        // If responseList is null, this pair matches what ReadErrorConsumer posts, so observers
        // cannot tell such an answer from a failed call.
        Pair<String, Integer> result = new Pair<>(it.responseList, position);
        readResult.setValue(result);
    }

    public final NotificationViewModel viewModel;

    public final int position;

}
