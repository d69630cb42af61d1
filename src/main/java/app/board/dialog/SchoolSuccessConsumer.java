package app.board.dialog;

import app.profile.model.TeacherInfoResponse;
import io.reactivex.functions.Consumer;

public final class SchoolSuccessConsumer<T> implements Consumer {

	public final BoardViewModel viewModel;

	@Override
	public void accept(Object value) {
		TeacherInfoResponse it = (TeacherInfoResponse) value;
		BoardViewModel.setLoading(this.viewModel, false);
		this.viewModel.profileLiveData.setValue(it);
	}

	public SchoolSuccessConsumer(BoardViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
