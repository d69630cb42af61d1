/*
 * RxJava success handler for a call that returns a ResponseBody: it clears the loading flag and
 * publishes the UpdateStudentBoard given at construction, not the body, on stateLiveData; the
 * paired error handler sets null there instead.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class UpdateBoardSuccessConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;
	public final UpdateStudentBoard board;

	@Override
	public void accept(Object value) {
		ResponseBody response = (ResponseBody) value;
		ProfileViewModel.access$setLoading(viewModel, false);
		viewModel.stateLiveData.setValue(board);
	}

	public UpdateBoardSuccessConsumer(ProfileViewModel viewModel, UpdateStudentBoard board) {
		this.viewModel = viewModel;
		this.board = board;
	}
}
