/*
 * Error callback that passes false to CourseViewModel.setLoading, logs the Throwable with Timber
 * at debug level and publishes null to viewModel.sectionContent, not to sectionList.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class SectionLoadErrorConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public SectionLoadErrorConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final Throwable t = (Throwable)o;
		CourseViewModel.setLoading(viewModel, false);
		timber.log.Timber.d(t);
		viewModel.sectionContent.setValue(null);
	}
}
