package app.board.dialog;

import app.registration.BoardResponse;
import io.reactivex.functions.Consumer;

public final class ItemSuccessConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		BoardResponse it = (BoardResponse) value;
		BoardViewModel.setLoading(this.viewModel, false);
		this.viewModel.formLiveData.setValue(it);
	}

	public ItemSuccessConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
