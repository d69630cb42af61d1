/*
 * RxJava success handler for a ResponseEnvelope: it clears the view model's loading flag and
 * publishes the envelope on detailLiveData, which ProfileErrorConsumer sets to null on failure.
 */
package app.board.dialog;

import app.model.student.ResponseEnvelope;
import io.reactivex.functions.Consumer;

public final class ProfileSuccessConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		ResponseEnvelope response = (ResponseEnvelope) value;
		ProfileViewModel.access$setLoading(viewModel, false);
		viewModel.detailLiveData.setValue(response);
	}

	public ProfileSuccessConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
