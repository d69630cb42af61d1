/*
 * Error callback that logs the Throwable through Timber, clears the view model's loading flag and
 * stores null in contentResult.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class ContentErrorConsumer<T> implements Consumer {
    public ContentErrorConsumer(CourseViewModel viewModel){
        this.viewModel = viewModel;
    };

    public final CourseViewModel viewModel;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.d(throwable);
        CourseViewModel.setLoading(viewModel, false);
        viewModel.contentResult.setValue(null);
    }
}
