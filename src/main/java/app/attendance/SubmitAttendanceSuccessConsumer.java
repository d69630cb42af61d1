/*
 * Success handler used by allStudents: logs the response's string form at debug level, lowers the
 * loading flag and posts the response to summaryLiveData.
 */
package app.attendance;

import app.student.model.Response;
import io.reactivex.functions.Consumer;

public final class SubmitAttendanceSuccessConsumer<T> implements Consumer<Response> {
    public final AttendanceViewModel viewModel;

    public SubmitAttendanceSuccessConsumer(AttendanceViewModel attendanceViewModel) {
        this.viewModel = attendanceViewModel;
    }

    @Override
    public final void accept(Response response) {
        Response response2 = response;
        String text = response2.toString();
        Object[] objArr = new Object[0];
        timber.log.Timber.d(text, objArr);
        AttendanceViewModel.setLoading(this.viewModel, false);
        this.viewModel.summaryLiveData.setValue(response2);
    }
}
