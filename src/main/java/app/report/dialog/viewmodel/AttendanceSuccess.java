/*
 * Handles a successful batch attendance report request by turning off the view model's loading
 * flag, and then setting the reply as attendanceData's value.
 */
package app.report.dialog.viewmodel;

import app.report.dialog.viewmodel.model.ReportResponse;
import io.reactivex.functions.Consumer;

/** Posts a batch's attendance report to attendanceData once it arrives. */
public final class AttendanceSuccess implements Consumer<ReportResponse> {
    public final ReportAnalysisViewModel viewModel;

    public AttendanceSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ReportResponse response) {
        // Both calls use setValue, so accept has to run on the main thread.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.attendanceData.setValue(response);
    }
}
