/*
 * RxJava error handler paired with ProfileSuccessConsumer: it logs the error through Timber at
 * error level, clears the view model's loading flag and sets detailLiveData to null.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ProfileErrorConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable error = (Throwable) value;
		Timber.e(error);
		ProfileViewModel.access$setLoading(viewModel, false);
		viewModel.detailLiveData.setValue(null);
	}

	public ProfileErrorConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
