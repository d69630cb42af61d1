/*
 * RxJava success handler for a BoardResponse: it clears the view model's loading flag, then
 * publishes the response on formLiveData, which ItemErrorConsumer sets to null on failure.
 */
package app.board.dialog;

import app.registration.BoardResponse;
import io.reactivex.functions.Consumer;

public final class ItemSuccessConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		BoardResponse it = (BoardResponse) value;
		ProfileViewModel.access$setLoading(this.viewModel, false);
		this.viewModel.formLiveData.setValue(it);
	}

	public ItemSuccessConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
