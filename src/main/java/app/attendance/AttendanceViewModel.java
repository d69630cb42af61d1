/*
 * Drives the attendance screens through three Retrofit services: the attendance service, the
 * student service and the teacher portal service. Each request method wraps an observable with
 * applySchedulers and the scheduler provider, subscribes a success consumer and an error consumer,
 * and adds the subscription to the inherited disposables. Success consumers lower the loading flag
 * and post their result to one live-data slot, while error consumers log, lower the flag and post
 * null to that same slot, so observers treat null as failure. loadAttendance, submitAttendance and
 * the two batch methods raise the flag first.
 */
package app.attendance;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.attendance.model.AttendanceRequest;
import app.attendance.model.AttendanceResponse;
import app.attendance.model.batch.AttendanceBatch;
import app.attendance.model.batch.details.AttendanceBatchDetails;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.student.data.StudentApi;
import app.student.data.StudentInfo;
import app.student.model.Response;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class AttendanceViewModel extends ProgressViewModel {
    public final AttendanceApi attendanceApi = AttendanceApi.api.getService();
    /**
     * Filled by instituteRequest through the list consumers, and set to null on error.
     */
    public final MutableLiveData<List<StudentInfo>> attendanceListLiveData = new MutableLiveData<>();
    public final StudentApi attendanceRepository = StudentApi.factory.getService();
    /**
     * Shared by loadAttendance and loadStudents, so observers hold whichever of those responses
     * arrived last.
     */
    public final MutableLiveData<AttendanceResponse> attendanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<AttendanceBatchDetails> batchDetailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<AttendanceBatch> batchLiveData = new MutableLiveData<>();
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    /**
     * Filled by allStudents with the student service's Response, or null on error.
     */
    public final MutableLiveData<Response> summaryLiveData = new MutableLiveData<>();
    /**
     * Raw body returned by the submit call, or null if the request failed.
     */
    public final MutableLiveData<ResponseBody> submitLiveData = new MutableLiveData<>();
    public final TeacherAttendanceApi teacherApi = TeacherAttendanceApi.teacherApi.getService();

    public final void loadAttendance(String startdt, String enddt, String usrID) {
        Intrinsics.checkNotNullParameter(startdt, "startdt");
        Intrinsics.checkNotNullParameter(enddt, "enddt");
        Intrinsics.checkNotNullParameter(usrID, "usrID");
        showLoading(true);
        // The consumer pair writes attendanceLiveData, and the disposable is kept in disposables
        // together with the others.
        Disposable disposable = ViewUtils.applySchedulers(this.attendanceApi.getAttendance(startdt, enddt, usrID), this.schedulerProvider).subscribe(new AttendanceSuccessConsumer(this), new AttendanceErrorConsumer(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "attendanceService.getStu\u2026lue = null\n            })");
        ViewUtils.addTo(disposable, this.disposables);
    }

    public final void submitAttendance(AttendanceRequest sendAttendance, String startdt, String enddt) {
        Intrinsics.checkNotNullParameter(sendAttendance, "sendAttendance");
        Intrinsics.checkNotNullParameter(startdt, "startdt");
        Intrinsics.checkNotNullParameter(enddt, "enddt");
        showLoading(true);
        // Inline consumers: on success the raw body is posted, and on error the throwable is
        // logged and null is posted, each after the loading flag is lowered.
        Disposable disposable = ViewUtils.applySchedulers(this.teacherApi.submitAttendance(sendAttendance, startdt, enddt), this.schedulerProvider).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {
                AttendanceViewModel.setLoading(AttendanceViewModel.this, false);
                AttendanceViewModel.this.submitLiveData.setValue(responseBody);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                timber.log.Timber.e(th);
                AttendanceViewModel.setLoading(AttendanceViewModel.this, false);
                AttendanceViewModel.this.submitLiveData.setValue(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "attendanceawsService.sub\u2026lue = null\n            })");
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Static entry point for the separate consumer classes, which hold the view model as a field;
     * it sets the inherited isLoading directly.
     */
    public static final void setLoading(AttendanceViewModel viewModel, boolean isLoading) {
        viewModel.isLoading.setValue(isLoading);
    }

    public final void showLoading(boolean isLoading) {
        // Resolves to the inherited one-argument setLoading, not to the static two-argument helper
        // above.
        setLoading(isLoading);
    }

    public final MutableLiveData<AttendanceBatchDetails> getProcessBatchDetails() {
        // Returns the mutable slot itself, so callers can observe it and could also write to it.
        return batchDetailsLiveData;
    }

    /** The students of one group, for marking. */
    public final void instituteRequest(String groupId) {
        Disposable disposable = ViewUtils.applySchedulers(this.attendanceRepository.getGroupById(groupId), this.schedulerProvider)
                .subscribe(new AttendanceListSuccessConsumer(this), new AttendanceListErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /** Every student of the institution, for marking. */
    public final void allStudents(String institutionId) {
        Disposable disposable = ViewUtils.applySchedulers(this.attendanceRepository.getStudentListByGroup(institutionId), this.schedulerProvider)
                .subscribe(new SubmitAttendanceSuccessConsumer(this), new SubmitAttendanceErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /** The students with their attendance status for one picked day. */
    public final void loadStudents(String date, String usrID) {
        // The picked day fills both date segments, so a day D with user U requests
        // getAttendanceStatusGroupWise/D/D/U.
        Disposable disposable = ViewUtils.applySchedulers(this.attendanceApi.getAttendanceStatusGroupWise(date, date, usrID), this.schedulerProvider)
                .subscribe(new AttendanceSuccessConsumer(this), new AttendanceErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /** The batches the teacher took attendance for on one day. */
    public final void getBatchListDayWise(String userId, String date) {
        showLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.teacherApi.getAttendanceBatch(userId, date), this.schedulerProvider)
                .subscribe(new BatchSuccessConsumer(this), new BatchErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /** Each student's attendance in the batch from startDt to endDt. */
    public final void getBatchDetails(String teacherId, String startDt, String endDt) {
        showLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.teacherApi.getAttendanceBatchDetails(teacherId, startDt, endDt), this.schedulerProvider)
                .subscribe(new BatchDetailsSuccessConsumer(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable th) {
                        timber.log.Timber.e(th);
                        AttendanceViewModel.setLoading(AttendanceViewModel.this, false);
                        AttendanceViewModel.this.batchDetailsLiveData.setValue(null);
                    }
                });
        ViewUtils.addTo(disposable, this.disposables);
    }
}
