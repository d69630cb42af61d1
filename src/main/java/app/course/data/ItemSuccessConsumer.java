/*
 * RxJava Consumer for an ExamListResponse: it first clears the view model's loading flag, then
 * gives the response to examResponse through setValue.
 */
package app.course.data;

import app.exam.api.ExamListResponse;
import io.reactivex.functions.Consumer;

public final class ItemSuccessConsumer<T> implements Consumer<ExamListResponse> {

	public final CourseViewModel viewModel;

	public ItemSuccessConsumer(CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(ExamListResponse item) {
		CourseViewModel.setLoading(this.viewModel, false);
		this.viewModel.examResponse.setValue(item);
	}
}
