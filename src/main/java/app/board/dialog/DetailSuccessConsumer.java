/*
 * RxJava success handler for a ClassResponse: it clears the view model's loading flag, then
 * publishes the response on eventLiveData, which DetailErrorConsumer sets to null on failure.
 */
package app.board.dialog;

import app.registration.ClassResponse;
import io.reactivex.functions.Consumer;

public final class DetailSuccessConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		ClassResponse it = (ClassResponse) value;
		ProfileViewModel.access$setLoading(this.viewModel, false);
		this.viewModel.eventLiveData.setValue(it);
	}

	public DetailSuccessConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
