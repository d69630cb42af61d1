/*
 * Error callback that clears loading, logs the Throwable with Timber at debug level and publishes
 * null to viewModel.sectionList, the field that ModuleSectionConsumer fills on success.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class SubjectLoadErrorConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public SubjectLoadErrorConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final Throwable t = (Throwable)o;
		CourseViewModel.setLoading(viewModel, false);
		timber.log.Timber.d(t);
		viewModel.sectionList.setValue(null);
	}
}
