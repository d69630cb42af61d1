/*
 * Handles a successful exam-instructions request by clearing the loading flag, logging the
 * response and publishing it on sectionLiveData. setValue delivers synchronously and must be
 * called on the main thread, so the subscription has to run there.
 */
package app.exam.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ExamInstructionsSuccess<T> implements Consumer<ExamInstructionResponse> {

    public final ExamViewModel viewModel;

    public ExamInstructionsSuccess(ExamViewModel examViewModel) {
        this.viewModel = examViewModel;
    }

    @Override
    public final void accept(ExamInstructionResponse examInstructionResponse) {
        ExamViewModel.setLoading(viewModel, false);
        Log.d(viewModel.tag, "getExamInstructions: " + examInstructionResponse);
        viewModel.sectionLiveData.setValue(examInstructionResponse);
    }
}
