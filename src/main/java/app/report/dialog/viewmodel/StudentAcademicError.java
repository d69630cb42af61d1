package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a student's academic report, and posts null to subjectData. */
public final class StudentAcademicError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAcademicError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.subjectData.setValue(null);
    }
}
