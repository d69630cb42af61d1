package app.board.dialog;

import io.reactivex.functions.Consumer;

public final class ItemErrorConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable it = (Throwable) value;
		BoardViewModel.setLoading(this.viewModel, false);
		v.a.a.d.a(it);
		this.viewModel.formLiveData.setValue(null);
	}

	public ItemErrorConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
