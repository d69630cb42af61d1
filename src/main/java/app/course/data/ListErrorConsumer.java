/*
 * RxJava Consumer for a Throwable: it logs the error with Timber, clears the loading flag, then
 * sets liveClassSection to null instead of a section.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ListErrorConsumer<T> implements Consumer<Throwable> {

	public final CourseViewModel viewModel;

	public ListErrorConsumer(CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(Throwable it) {
		timber.log.Timber.d(it);
		CourseViewModel.setLoading(this.viewModel, false);
		this.viewModel.liveClassSection.setValue(null);
	}
}
