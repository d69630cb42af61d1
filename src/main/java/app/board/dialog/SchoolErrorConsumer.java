package app.board.dialog;

import io.reactivex.functions.Consumer;

public final class SchoolErrorConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable error = (Throwable) value;
		v.a.a.d.b(error);
		BoardViewModel.setLoading(viewModel, false);
		viewModel.profileLiveData.setValue(null);
	}

	public SchoolErrorConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
