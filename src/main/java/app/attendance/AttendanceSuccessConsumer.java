/*
 * Success handler for attendance loads: lowers the view model's loading flag and posts the
 * response to attendanceLiveData as received, without checking any status field inside it.
 */
package app.attendance;

import app.attendance.model.AttendanceResponse;
import io.reactivex.functions.Consumer;

public final class AttendanceSuccessConsumer<T> implements Consumer<AttendanceResponse> {
    public final AttendanceViewModel viewModel;

    public AttendanceSuccessConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(AttendanceResponse attendanceResponse) {
        AttendanceResponse attendanceResponse2 = attendanceResponse;
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.attendanceLiveData.setValue(attendanceResponse2);
    }
}
