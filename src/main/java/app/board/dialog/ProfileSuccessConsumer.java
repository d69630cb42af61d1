package app.board.dialog;

import app.model.student.ResponseEnvelope;
import io.reactivex.functions.Consumer;

public final class ProfileSuccessConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		ResponseEnvelope response = (ResponseEnvelope) value;
		BoardViewModel.setLoading(viewModel, false);
		viewModel.detailLiveData.setValue(response);
	}

	public ProfileSuccessConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
