/*
 * Error callback for createAssignment and submitStudentAnswers. It logs the throwable, clears
 * loading, and posts null to groupResult, which is how observers learn the request failed.
 */
package app.assignment;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class GroupResultErrorConsumer<T> implements Consumer<Throwable> {
    public final AssignmentViewModel viewModel;

    public GroupResultErrorConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        Timber.e(th);
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.groupResult.setValue(null);
    }
}
