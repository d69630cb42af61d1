/*
 * Handles a failed section submission. It logs the error, clears the view model's loading flag and
 * sets questionNumber to null rather than to a question id.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SubmitSectionErrorHandler<T> implements Consumer<Throwable> {
    public final ExamViewModel viewModel;

    public SubmitSectionErrorHandler(ExamViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        timber.log.Timber.d(error);
        ExamViewModel.setLoading(viewModel, false);
        viewModel.questionNumber.setValue(null);
        Log.d(viewModel.tag, "submitSection: error", error);
    }
}
