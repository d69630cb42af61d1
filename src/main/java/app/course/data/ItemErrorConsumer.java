/*
 * RxJava Consumer for a Throwable: it logs the error at debug level with Timber, clears the
 * loading flag, then sets examResponse to null instead of a result.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ItemErrorConsumer<T> implements Consumer<Throwable> {

	public final CourseViewModel viewModel;

	public ItemErrorConsumer(CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(Throwable it) {
		timber.log.Timber.d(it);
		CourseViewModel.setLoading(this.viewModel, false);
		this.viewModel.examResponse.setValue(null);
	}
}
