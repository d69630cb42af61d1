/*
 * Handles a failed exam-instructions request: clears the loading flag, posts null on
 * sectionLiveData so observers can tell failure from data, and logs the throwable.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ExamInstructionsError<T> implements Consumer<Throwable> {

    public final ExamViewModel viewModel;

    public ExamInstructionsError(ExamViewModel examViewModel) {
        this.viewModel = examViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        ExamViewModel.setLoading(viewModel, false);
        viewModel.sectionLiveData.setValue(null);
        Log.d(viewModel.tag, "getExamInstructions: error", th);
    }
}
