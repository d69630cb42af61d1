/*
 * RxJava error handler paired with UpdateBoardSuccessConsumer: it logs the error through Timber at
 * error level, clears the view model's loading flag and sets stateLiveData to null.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class UpdateBoardErrorConsumer<T> implements Consumer {

public final ProfileViewModel viewModel;

@Override
public void accept(Object value) {
		Throwable error = (Throwable) value;
		Timber.e(error);
		ProfileViewModel.access$setLoading(viewModel, false);
		viewModel.stateLiveData.setValue(null);
		}

public UpdateBoardErrorConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
		}
}
