/*
 * Success callback for subscribed courses that casts the value to SubscribedCourseList, passes
 * false to CourseViewModel.setLoading and publishes the list through viewModel.subscribedCourses,
 * which SubscribedCoursesErrorConsumer resets to null on failure.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class SubscribedCoursesConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public SubscribedCoursesConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final SubscribedCourseList subscribedCourseList = (SubscribedCourseList)o;
		CourseViewModel.setLoading(viewModel, false);
		viewModel.subscribedCourses.setValue(subscribedCourseList);
	}
}
