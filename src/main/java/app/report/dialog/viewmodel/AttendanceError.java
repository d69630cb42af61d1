package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a batch's attendance report, and posts null to attendanceData. */
public final class AttendanceError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public AttendanceError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.attendanceData.setValue(null);
    }
}
