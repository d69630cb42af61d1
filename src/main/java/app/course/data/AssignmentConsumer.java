/*
 * Success callback that ignores the emitted value, passes false to CourseViewModel.setLoading,
 * sets the captured assignment's status to "w" and republishes that same object through
 * viewModel.assignmentItem. A null assignment throws NullPointerException after loading has been
 * cleared.
 */
package app.course.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AssignmentConsumer<T> implements Consumer {
	public final SectionAssignmentResponse.AssignmentItem assignment;
	public final CourseViewModel viewModel;

	public AssignmentConsumer(final CourseViewModel viewModel, final SectionAssignmentResponse.AssignmentItem assignment) {
		this.viewModel = viewModel;
		this.assignment = assignment;
	}

	@Override
	public final void accept(final Object o) {
		CourseViewModel.setLoading(viewModel, false);
		final SectionAssignmentResponse.AssignmentItem assignment = this.assignment;
		if (assignment == null) {
			throw null;
		}
		Intrinsics.checkNotNullParameter("w", "<set-?>");
		assignment.status = "w";
		viewModel.assignmentItem.setValue(this.assignment);
	}
}
