/*
 * Handles a successful student academic report request: the view model's loading flag is turned
 * off, and then the reply is set as the value subjectData observers see.
 */
package app.report.dialog.viewmodel;

import app.report.dialog.viewmodel.model.subject.SubjectResponse;
import io.reactivex.functions.Consumer;

/** Posts a student's academic report to subjectData once it arrives. */
public final class StudentAcademicSuccess implements Consumer<SubjectResponse> {
    public final ReportAnalysisViewModel viewModel;

    public StudentAcademicSuccess(ReportAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(SubjectResponse response) {
        // setValue is a main-thread call, so accept must run on that thread.
        ReportAnalysisViewModel.setLoading(viewModel, false);
        viewModel.subjectData.setValue(response);
    }
}
