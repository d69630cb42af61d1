/*
 * Error callback that logs the Throwable through Timber, clears the view model's loading flag and
 * stores null in examResult.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ResultErrorConsumer<T> implements Consumer {
    public ResultErrorConsumer(CourseViewModel viewModel){
        this.viewModel = viewModel;
    };

    public final CourseViewModel viewModel;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.d(throwable);
        CourseViewModel.setLoading(viewModel, false);
        viewModel.examResult.setValue(null);
    }
}
