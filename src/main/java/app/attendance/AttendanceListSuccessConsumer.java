/*
 * Success handler for student-list loads: it always lowers the loading flag, but publishes the
 * student list only when the response's status is exactly "success".
 */
package app.attendance;

import app.student.data.StudentInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceListSuccessConsumer<T> implements Consumer<StudentInfo.StudentListResponse> {
    public final AttendanceViewModel viewModel;

    public AttendanceListSuccessConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(StudentInfo.StudentListResponse studentListResponse) {
        StudentInfo.StudentListResponse studentListResponse2 = studentListResponse;
        AttendanceViewModel.setLoading(this.viewModel, false);
        // areEqual is null-safe; a status of "failure", "Success" or null leaves
        // attendanceListLiveData unchanged, so observers receive nothing.
        if (Intrinsics.areEqual((Object) studentListResponse2.attributes.status, (Object) "success")) {
            String text = studentListResponse2.toString();
            Object[] objArr = new Object[0];
            timber.log.Timber.d(text, objArr);
            this.viewModel.attendanceListLiveData.setValue(studentListResponse2.students);
        }
    }
}
