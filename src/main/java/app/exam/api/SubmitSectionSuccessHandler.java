/*
 * Handles a successful section submission for the view model. After clearing the loading flag, a
 * normal submit finds the submitted section in the current exam and publishes the first question
 * id of the section after it. A forced submit only raises the view model's forceSubmit flag.
 */
package app.exam.api;

import android.util.Log;

import app.exam.api.SectionAndQuestionIdsResponse.ResponseList;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

import okhttp3.ResponseBody;

public final class SubmitSectionSuccessHandler<T> implements Consumer<ResponseBody> {
    public final ExamViewModel viewModel;
    public final boolean forceSubmit;
    public final SubmitSectionRequest callback;

    public SubmitSectionSuccessHandler(
            ExamViewModel viewModel,
            boolean forceSubmit,
            SubmitSectionRequest callback
    ) {
        this.viewModel = viewModel;
        this.forceSubmit = forceSubmit;
        this.callback = callback;
    }

    @Override
    public void accept(ResponseBody it) {
        ExamViewModel.setLoading(viewModel, false);
        Log.d(viewModel.tag, "submitSection: success");
        if (!forceSubmit) {
            // Index of the submitted section, or -1 when it is not in the list
            Iterator<ResponseList> iterator = viewModel.currentExam.responseList.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().sectionId == callback.sectionId) {
                    break;
                }
                index++;
            }
            int nextQuestionId = 0;
            // With sections [A, B, C], submitting B (index 1) publishes C's first question id, and
            // submitting C (index 2) publishes 0. An unmatched section gives index -1 and selects
            // A's first question. The next section needs at least one question.
            if (index != viewModel.currentExam.responseList.size() - 1) {
                nextQuestionId = viewModel.currentExam.responseList.get(index + 1).questionList.get(0).questionId;
            }
            viewModel.questionNumber.setValue(nextQuestionId);
        } else {
            Log.d(viewModel.tag, "submitSection: forcing exam submit");
            viewModel.forceSubmit.setValue(true);
        }
    }
}
