/*
 * RxJava error handler paired with DetailSuccessConsumer: it clears the view model's loading flag,
 * logs the error through Timber at debug level and sets eventLiveData to null in place of a
 * ClassResponse.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class DetailErrorConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable it = (Throwable) value;
		ProfileViewModel.access$setLoading(this.viewModel, false);
		Timber.d(it);
		this.viewModel.eventLiveData.setValue(null);
	}

	public DetailErrorConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
