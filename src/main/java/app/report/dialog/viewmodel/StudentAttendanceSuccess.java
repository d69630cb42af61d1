/*
 * RxJava success callback for the attendance-report request, paired with StudentAttendanceError,
 * which sets null on the same detailData instead of a response.
 */
package app.report.dialog.viewmodel;

import app.assignment.model.result.ResponseWrapper;
import io.reactivex.functions.Consumer;

/** Posts a student's attendance report to detailData once it arrives. */
public final class StudentAttendanceSuccess implements Consumer<ResponseWrapper> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAttendanceSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ResponseWrapper response) {
        // Loading ends before detailData receives the response, the same order as on the error
        // path.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.detailData.setValue(response);
    }
}
