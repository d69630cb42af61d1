/*
 * Handles a successful batch assignment report request: the view model's loading flag is cleared
 * first, and then the reply becomes the value observers of assessmentData receive.
 */
package app.report.dialog.viewmodel;

import app.report.dialog.viewmodel.model.ReportResponse;
import io.reactivex.functions.Consumer;

/** Posts a batch's assignment report to assessmentData once it arrives. */
public final class AssignmentSuccess implements Consumer<ReportResponse> {
    public final ReportAnalysisViewModel viewModel;

    public AssignmentSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ReportResponse response) {
        // Both steps use LiveData.setValue, which throws off the main thread.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.assessmentData.setValue(response);
    }
}
