/*
 * Declares the data operations for live classes, each returning a Flow instead of suspending.
 * Schedule, content and assessment calls emit plain lists, student details arrive as a
 * StudentResponse, and delete and reschedule emit the raw ResponseBody.
 */
package app.garrilor.data;

import app.meeting.MeetingInfo;
import app.meeting.detail.StudentResponse;
import app.mylibrary.data.Assessment;
import kotlinx.coroutines.flow.Flow;
import okhttp3.ResponseBody;

import java.util.List;

public interface LiveClassRepository {
    Flow<List<LiveClassDetail>> getTeacherLiveClass(String teacherId, String status, String institutionId);

    Flow<List<LiveClassDetail>> getStudentLiveClass(String institutionId, String studentId, String status);

    Flow<ResponseBody> deleteContent(String contentId, long garriLorId);

    Flow<ResponseBody> rescheduleLiveClass(MeetingInfo meetingInfo);

    Flow<List<LiveRoomContent>> getLiveClassContentList(String garriLorId);

    Flow<List<Assessment>> getLiveClassAssessmentList(String garriLorId);

    Flow<StudentResponse> getStudentDetail(String liveclassId);
}
