/*
 * Error handler for day-wise batch loads: logs the throwable, lowers the loading flag and posts
 * null to batchLiveData.
 */
package app.attendance;

import io.reactivex.functions.Consumer;

public final class BatchErrorConsumer<T> implements Consumer<Throwable> {
    public final AttendanceViewModel viewModel;

    public BatchErrorConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.e(th);
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.batchLiveData.setValue(null);
    }
}
