/*
 * Handles a failed section-and-question-id request: logs the throwable through Timber and Log,
 * clears loadingState and posts null on examData so observers see no exam.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SectionIdsError<T> implements Consumer<Throwable> {

    public final ExamViewModel viewModel;

    public SectionIdsError(ExamViewModel examViewModel) {
        this.viewModel = examViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.d(th);
        viewModel.loadingState.setValue(false);
        viewModel.examData.setValue(null);
        Log.d(viewModel.tag, "getSectionAndQuestionIds: error", th);
    }
}
