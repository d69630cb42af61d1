/*
 * RxJava success callback for the assignment-report request, paired with StudentAssignmentError,
 * which sets null on the same assignmentData instead of a response.
 */
package app.report.dialog.viewmodel;

import app.assignment.model.AssignmentResponse;
import io.reactivex.functions.Consumer;

/** Posts a student's assignment report to assignmentData once it arrives. */
public final class StudentAssignmentSuccess implements Consumer<AssignmentResponse> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAssignmentSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AssignmentResponse response) {
        // Loading is cleared before the value is set, the same order as on the error path.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.assignmentData.setValue(response);
    }
}
