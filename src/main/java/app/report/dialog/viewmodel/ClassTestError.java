package app.report.dialog.viewmodel;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed request for a batch's class test report, and posts null to classTestData. */
public final class ClassTestError implements Consumer<Throwable> {
    public final ReportAnalysisViewModel viewModel;

    public ClassTestError(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.classTestData.setValue(null);
    }
}
