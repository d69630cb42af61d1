package app.board.dialog;

import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		Throwable it = (Throwable) value;
		BoardViewModel.setLoading(this.viewModel, false);
		v.a.a.d.a(it);
		this.viewModel.eventLiveData.setValue(null);
	}

	public DetailErrorConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
