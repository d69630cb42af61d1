/*
 * Handles a successful question submission, optionally submitting the whole current section
 * afterwards. It then logs the question status with the response body.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class SubmitQuestionSuccess<T> implements Consumer<ResponseBody> {

    public final ExamViewModel viewModel;
    /**
     * When true, a successful submit is followed by submitCurrentSection for the same exam and
     * student.
     */
    public final boolean reload;
    public final SubmitQuestionRequest question;

    public SubmitQuestionSuccess(ExamViewModel examViewModel, boolean z, SubmitQuestionRequest submitQuestionRequest) {
        this.viewModel = examViewModel;
        this.reload = z;
        this.question = submitQuestionRequest;
    }

    @Override
    public final void accept(ResponseBody responseBody) {
        Log.d(this.viewModel.tag, "submitQuestion: success");
        if (this.reload) {
            ExamViewModel examViewModel = this.viewModel;
            SubmitQuestionRequest submitQuestionRequest = this.question;
            // The trailing false is passed straight through; its meaning lies in
            // submitCurrentSection.
            examViewModel.submitCurrentSection(submitQuestionRequest.examId, submitQuestionRequest.studentId, false);
        }

        timber.log.Timber.d("Question Submitted " + this.question.questionStatus + ", response " + responseBody, new Object[0]);
    }
}
