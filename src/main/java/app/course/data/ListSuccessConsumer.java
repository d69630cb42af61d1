/*
 * RxJava Consumer for a LiveClassSection: it clears the view model's loading flag, then stores the
 * section in liveClassSection.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ListSuccessConsumer<T> implements Consumer<LiveClassSection> {

	public final CourseViewModel viewModel;

	public ListSuccessConsumer(CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(LiveClassSection item) {
		CourseViewModel.setLoading(this.viewModel, false);
		this.viewModel.liveClassSection.setValue(item);
	}
}
