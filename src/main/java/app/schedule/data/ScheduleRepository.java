/*
 * Contract for loading schedules for a date range, teacher and institution. Results arrive on the
 * subject from getResults rather than as a return value of the load call.
 */
package app.schedule.data;

import app.meeting.model.MeetingListResponse;
import app.resource.Resource;
import io.reactivex.disposables.CompositeDisposable;

public interface ScheduleRepository {

    io.reactivex.subjects.PublishSubject<Resource<MeetingListResponse>> getResults();

    void loadAppointments(String startDate, String endDate, String teacherId, String institutionId, CompositeDisposable disposable);
}
