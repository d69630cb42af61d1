package app.board.dialog;

import io.reactivex.functions.Consumer;

public final class ProfileErrorConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable error = (Throwable) value;
		v.a.a.d.b(error);
		BoardViewModel.setLoading(viewModel, false);
		viewModel.detailLiveData.setValue(null);
	}

	public ProfileErrorConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
