/*
 * Error consumer for a module-list call: logs the throwable, clears the view model's loading flag
 * and writes null to moduleList, so observers can see the failure.
 */
package app.course.data;

public final class ModuleListErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CourseViewModel viewModel;

    public ModuleListErrorConsumer(CourseViewModel courseViewModel) {
        this.viewModel = courseViewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        CourseViewModel.updateLoading(this.viewModel, false);
        timber.log.Timber.d(throwable);
        this.viewModel.moduleList.setValue(null);
    }
}
