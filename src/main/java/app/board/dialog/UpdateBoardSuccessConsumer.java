package app.board.dialog;

import io.reactivex.functions.Consumer;
import p.k0;

public final class UpdateBoardSuccessConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;
	public final UpdateStudentBoard board;

	@Override
	public void accept(Object value) {
		k0 response = (k0) value;
		BoardViewModel.setLoading(viewModel, false);
		viewModel.stateLiveData.setValue(board);
	}

	public UpdateBoardSuccessConsumer(BoardViewModel viewModel, UpdateStudentBoard board) {
		this.viewModel = viewModel;
		this.board = board;
	}
}
