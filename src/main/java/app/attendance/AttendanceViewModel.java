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
import j.a.a.b.g.i_2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class AttendanceViewModel extends ProgressViewModel {
    public final AttendanceApi attendanceApi = AttendanceApi.api.getService();
    public final MutableLiveData<List<StudentInfo>> attendanceListLiveData = new MutableLiveData<>();
    public final StudentApi attendanceRepository = StudentApi.factory.getService();
    public final MutableLiveData<AttendanceResponse> attendanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<AttendanceBatchDetails> batchDetailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<AttendanceBatch> batchLiveData = new MutableLiveData<>();
    public final SchedulerProvider disposables7 = new AppSchedulerProvider();
    public final MutableLiveData<Response> summaryLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> submitLiveData = new MutableLiveData<>();
    public final TeacherAttendanceApi teacherApi = TeacherAttendanceApi.teacherApi.getService();

    public final void loadAttendance(String startdt, String enddt, String usrID) {
        Intrinsics.c(startdt, "startdt");
        Intrinsics.c(enddt, "enddt");
        Intrinsics.c(usrID, "usrID");
        showLoading(true);
        Disposable disposable = i_2.a(this.attendanceApi.getAttendance(startdt, enddt, usrID), this.disposables7).a(new AttendanceSuccessConsumer(this), new AttendanceErrorConsumer(this));
        Intrinsics.b(disposable, "attendanceService.getStu\u2026lue = null\n            })");
        i_2.a(disposable, this.disposables);
    }

    public final void submitAttendance(AttendanceRequest sendAttendance, String startdt, String enddt) {
        Intrinsics.c(sendAttendance, "sendAttendance");
        Intrinsics.c(startdt, "startdt");
        Intrinsics.c(enddt, "enddt");
        showLoading(true);
        Disposable disposable = i_2.a(this.teacherApi.submitAttendance(sendAttendance, startdt, enddt), this.disposables7).a(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {
                AttendanceViewModel.setLoading(AttendanceViewModel.this, false);
                AttendanceViewModel.this.submitLiveData.setValue(responseBody);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                v.a.a.d.b(th);
                AttendanceViewModel.setLoading(AttendanceViewModel.this, false);
                AttendanceViewModel.this.submitLiveData.setValue(null);
            }
        });
        Intrinsics.b(disposable, "attendanceawsService.sub\u2026lue = null\n            })");
        i_2.a(disposable, this.disposables);
    }

    public static final void setLoading(AttendanceViewModel viewModel, boolean isLoading) {
        viewModel.isLoading.setValue(isLoading);
    }
}
