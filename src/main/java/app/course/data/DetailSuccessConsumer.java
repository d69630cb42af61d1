/*
 * RxJava Consumer for a ModuleListResponse: it clears the view model's loading flag through
 * CourseViewModel.setLoading, then stores the value in moduleList with setValue.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class DetailSuccessConsumer<T> implements Consumer<ModuleListResponse> {

	public final CourseViewModel viewModel;

	public DetailSuccessConsumer(CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(ModuleListResponse item) {
		CourseViewModel.setLoading(this.viewModel, false);
		this.viewModel.moduleList.setValue(item);
	}
}
