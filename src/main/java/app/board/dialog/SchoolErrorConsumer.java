/*
 * RxJava error handler paired with SchoolSuccessConsumer: it logs the error through Timber at
 * error level, clears the view model's loading flag and sets profileLiveData to null.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class SchoolErrorConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable error = (Throwable) value;
		Timber.e(error);
		ProfileViewModel.access$setLoading(viewModel, false);
		viewModel.profileLiveData.setValue(null);
	}

	public SchoolErrorConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
