package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a student's attendance report, and posts null to detailData. */
public final class StudentAttendanceError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAttendanceError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.detailData.setValue(null);
    }
}
