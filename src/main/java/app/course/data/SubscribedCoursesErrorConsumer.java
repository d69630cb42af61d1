package app.course.data;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for subscribed courses. Unlike the other handlers, it calls Timber.d before
 * clearing loading.
 */
public final class SubscribedCoursesErrorConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public SubscribedCoursesErrorConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final Throwable t = (Throwable)o;
		timber.log.Timber.d(t);
		CourseViewModel.setLoading(viewModel, false);
		viewModel.subscribedCourses.setValue(null);
	}
}
