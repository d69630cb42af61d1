/*
 * RxJava success handler for a TeacherInfoResponse: it clears the view model's loading flag and
 * publishes the response on profileLiveData, which SchoolErrorConsumer sets to null on failure.
 */
package app.board.dialog;

import app.profile.model.TeacherInfoResponse;
import io.reactivex.functions.Consumer;

public final class SchoolSuccessConsumer<T> implements Consumer {

	public final ProfileViewModel viewModel;

	@Override
	public void accept(Object value) {
		TeacherInfoResponse it = (TeacherInfoResponse) value;
		ProfileViewModel.access$setLoading(this.viewModel, false);
		this.viewModel.profileLiveData.setValue(it);
	}

	public SchoolSuccessConsumer(ProfileViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
