package app.report.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.assignment.model.AssignmentResponse;
import app.assignment.model.result.ResponseWrapper;
import app.report.dialog.viewmodel.model.ReportResponse;
import app.report.dialog.viewmodel.model.subject.SubjectResponse;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;

/**
 * Holds the report requests of the analysis screen and one LiveData per kind of report: the
 * result consumers of this package post each reply (or null after a failure) to its LiveData.
 */
public final class ReportAnalysisViewModel extends ProgressViewModel {
    public final ReportService reportService = ReportService.holder.getService();
    public final SchedulerProvider scheduler = new AppSchedulerProvider();
    public final MutableLiveData<ReportResponse> assessmentData = new MutableLiveData<>();
    public final MutableLiveData<AssignmentResponse> assignmentData = new MutableLiveData<>();
    public final MutableLiveData<ReportResponse> attendanceData = new MutableLiveData<>();
    public final MutableLiveData<ReportResponse> classTestData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWrapper> detailData = new MutableLiveData<>();
    public final MutableLiveData<SubjectResponse> subjectData = new MutableLiveData<>();

    public static final void setLoading(ReportAnalysisViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }
}
