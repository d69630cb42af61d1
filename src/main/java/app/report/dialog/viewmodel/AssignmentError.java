package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a batch's assignment report, and posts null to assessmentData. */
public final class AssignmentError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public AssignmentError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.assessmentData.setValue(null);
    }
}
