/*
 * Success callback that casts the emitted value to CourseListResponse, passes false to
 * CourseViewModel.setLoading and publishes it through viewModel.recommendedCourses, the same field
 * that CourseLoadErrorConsumer resets to null.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class RecommendedCourseConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public RecommendedCourseConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final CourseListResponse courseListResponse = (CourseListResponse)o;
		CourseViewModel.setLoading(viewModel, false);
		viewModel.recommendedCourses.setValue(courseListResponse);
	}
}
