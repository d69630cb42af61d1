/*
 * Handles a successful class test report request by ending the loading state and then handing the
 * reply to classTestData's observers.
 */
package app.report.dialog.viewmodel;

import app.report.dialog.viewmodel.model.ReportResponse;
import io.reactivex.functions.Consumer;

/** Posts a batch's class test report to classTestData once it arrives. */
public final class ClassTestSuccess implements Consumer<ReportResponse> {
    public final ReportAnalysisViewModel viewModel;

    public ClassTestSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ReportResponse response) {
        // LiveData.setValue is main-thread only, so the reply must be observed there.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.classTestData.setValue(response);
    }
}
