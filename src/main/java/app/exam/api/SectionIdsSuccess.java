/*
 * Handles a successful section-and-question-id request. It publishes the exam on examData and
 * keeps it in currentExam for later lookups such as the last-question check. It then starts
 * loading the first question of the first section.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SectionIdsSuccess<T> implements Consumer<SectionAndQuestionIdsResponse> {

    public final ExamViewModel viewModel;

    public SectionIdsSuccess(ExamViewModel examViewModel) {
        this.viewModel = examViewModel;
    }

    @Override
    public final void accept(final SectionAndQuestionIdsResponse sectionAndQuestionIdsResponse) {
        Log.d(this.viewModel.tag, "getSectionAndQuestionIds: success " + sectionAndQuestionIdsResponse);
        this.viewModel.loadingState.setValue(false);
        this.viewModel.examData.setValue(sectionAndQuestionIdsResponse);
        // Stored after examData observers have run but before loadQuestionDetails, which may rely
        // on it.
        this.viewModel.currentExam = sectionAndQuestionIdsResponse;
        // get(0) throws for an exam with no sections or a first section with no questions; the
        // catch logs that instead of failing the subscriber, and examData stays set.
        try {
            viewModel.loadQuestionDetails(sectionAndQuestionIdsResponse.responseList.get(0).questionList.get(0).questionId,

            sectionAndQuestionIdsResponse.responseList.get(0).questionList.get(0).studentId);
        } catch (Exception e) {
            timber.log.Timber.d(e);
            Log.d(viewModel.tag, "getSectionAndQuestionIds: failed to get first question", e);
        }
    }
}
