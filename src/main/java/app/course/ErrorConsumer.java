/*
 * Handles a failed subject-name request by clearing the view model's loading flag and posting null
 * to subjectNameLive, so observers see no name.
 */
package app.course;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the subject name request
 */
public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public final CourseViewModel viewModel;

    public ErrorConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        CourseViewModel.setLoading(viewModel, false);
        viewModel.subjectNameLive.setValue(null);
    }
}
