/*
 * Success callback for module section content that casts the value to SectionListResponse, passes
 * false to CourseViewModel.setLoading and publishes the response through viewModel.sectionList.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ModuleSectionConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public ModuleSectionConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final SectionListResponse data = (SectionListResponse)o;
		CourseViewModel.setLoading(viewModel, false);
		viewModel.sectionList.setValue(data);
	}
}
