/*
 * Error callback that logs the throwable at debug level, clears the CourseViewModel's loading
 * flag, and resets failureResult to null for its observers.
 */
package app.course.data;

public final class FailureResetConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final CourseViewModel viewModel;

    public FailureResetConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        timber.log.Timber.d(th);
        CourseViewModel.setLoading(this.viewModel, false);
        this.viewModel.failureResult.setValue(null);
    }
}
