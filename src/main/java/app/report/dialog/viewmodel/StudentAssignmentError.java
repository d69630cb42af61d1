package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a student's assignment report, and posts null to assignmentData. */
public final class StudentAssignmentError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAssignmentError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.assignmentData.setValue(null);
    }
}
