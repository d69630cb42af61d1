/*
 * Callbacks the presenter's consumers use to hand results to the screen: group and student maps
 * keyed by name, the created schedule, and a request to close.
 */
package app.schedule.meeting;

import app.meeting.model.ScheduleResponse;
import app.model.response.Student;
import app.student.data.GroupDetail;
import app.ui.mvp.MvpView;

import java.util.Map;

public interface ScheduleView extends MvpView<SchedulePresenter> {

    void close();

    void showGroups(Map<String, GroupDetail> map);
    
    void showStudents(Map<String, Student> map);

     void onScheduleCreated(ScheduleResponse scheduleResponse);
}
