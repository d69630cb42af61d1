package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;
import p.k0;

public final class SubmitQuestionSuccess<T> implements Consumer<k0> {

    public final ExamViewModel viewModel;
    public final boolean reload;
    public final SubmitQuestionRequest question;

    public SubmitQuestionSuccess(ExamViewModel examViewModel, boolean z, SubmitQuestionRequest submitQuestionRequest) {
        this.viewModel = examViewModel;
        this.reload = z;
        this.question = submitQuestionRequest;
    }

    @Override
    public final void accept(k0 responseBody) {
        Log.d(this.viewModel.tag, "submitQuestion: success");
        if (this.reload) {
            ExamViewModel examViewModel = this.viewModel;
            SubmitQuestionRequest submitQuestionRequest = this.question;
            examViewModel.submitCurrentSection(submitQuestionRequest.examId, submitQuestionRequest.studentId, false);
        }

        v.a.a.d.a("Question Submitted " + this.question.questionStatus + ", response " + responseBody, new Object[0]);
    }
}
