/*
 * Success handler for day-wise batch loads: lowers the loading flag and posts the batch response
 * to batchLiveData as it was received.
 */
package app.attendance;

import app.attendance.model.batch.AttendanceBatch;
import io.reactivex.functions.Consumer;

public final class BatchSuccessConsumer<T> implements Consumer<AttendanceBatch> {
    public final AttendanceViewModel viewModel;

    public BatchSuccessConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(AttendanceBatch attendanceBatch) {
        AttendanceBatch attendanceBatch2 = attendanceBatch;
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.batchLiveData.setValue(attendanceBatch2);
    }
}
