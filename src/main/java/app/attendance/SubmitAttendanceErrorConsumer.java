/*
 * Error handler used by allStudents: logs the throwable, lowers the loading flag and posts null to
 * summaryLiveData.
 */
package app.attendance;

import io.reactivex.functions.Consumer;

public final class SubmitAttendanceErrorConsumer<T> implements Consumer<Throwable> {
    public final AttendanceViewModel viewModel;

    public SubmitAttendanceErrorConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.e(th);
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.summaryLiveData.setValue(null);
    }
}
