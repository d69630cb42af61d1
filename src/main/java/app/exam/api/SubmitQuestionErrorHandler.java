/*
 * Handles a failed question submission in an RxJava chain. It logs the error to both Logcat and
 * Timber, then posts the failure string resource to the view model's errorMessage.
 */
package app.exam.api;

import android.util.Log;

import com.valnelor.nioseducation.R;

import io.reactivex.functions.Consumer;

public final class SubmitQuestionErrorHandler<T> implements Consumer<Throwable> {
    public final ExamViewModel viewModel;

    public SubmitQuestionErrorHandler(ExamViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Log.d(viewModel.tag, "submitQuestion: error", error);
        timber.log.Timber.d(error, "Failed to Submit Question", new Object[0]);
        viewModel.errorMessage.setValue(R.string.submit_question_failed);
    }
}
