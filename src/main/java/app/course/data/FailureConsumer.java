/*
 * Error callback for a CourseViewModel list request. It clears loading, logs the throwable at
 * debug level, and stores null in listResult to mark the failure.
 */
package app.course.data;

public final class FailureConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final CourseViewModel viewModel;

    public FailureConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        CourseViewModel.setLoading(this.viewModel, false);
        timber.log.Timber.d(th);
        this.viewModel.listResult.setValue(null);
    }
}
