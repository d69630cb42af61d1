/*
 * Success handler for batch-detail loads: lowers the view model's loading flag and posts the
 * details to batchDetailsLiveData unchanged. Its error counterpart is the inline consumer in
 * getBatchDetails.
 */
package app.attendance;

import app.attendance.model.batch.details.AttendanceBatchDetails;
import io.reactivex.functions.Consumer;

public final class BatchDetailsSuccessConsumer<T> implements Consumer<AttendanceBatchDetails> {
    public final AttendanceViewModel viewModel;

    public BatchDetailsSuccessConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(AttendanceBatchDetails attendanceBatchDetails) {
        AttendanceBatchDetails attendanceBatchDetails2 = attendanceBatchDetails;
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.batchDetailsLiveData.setValue(attendanceBatchDetails2);
    }
}
