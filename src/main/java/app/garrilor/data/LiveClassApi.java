/*
 * Declares the Retrofit endpoints for live classes: schedules for students and teachers, content
 * and assessment lists per class, enrolled students, unlinking content, and rescheduling. Each
 * method is a Kotlin suspend function seen from Java, so it takes a Continuation and returns
 * Object. The typed result is the Continuation's type parameter, and each {name} path segment is
 * replaced by the matching @Path argument.
 */
package app.garrilor.data;

import app.meeting.MeetingInfo;
import app.meeting.detail.StudentResponse;
import app.mylibrary.data.Assessment;
import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LiveClassApi {

    @GET("live_classes/liveClassesController/getLiveClassScheduleVersion2forStudents/{institutionId}/{studentId}/{status}")
    Object getStudentLiveClass(@Path("institutionId") String institutionId, @Path("studentId") String studentId,
            @Path("status") String status, Continuation<? super LiveClassDetail.LiveClassResponse> continuation);

    /**
     * The path order differs from the student call (teacher, status, then institution), so
     * arguments cannot be passed in the same positions for both.
     */
    @GET("live_classes/liveClassesController/getLiveClassScheduleforTeacher/v2/{teacherId}/{status}/{institutionId}")
    Object getTeacherLiveClass(@Path("teacherId") String teacherId, @Path("status") String status,
            @Path("institutionId") String institutionId,
            Continuation<? super LiveClassDetail.LiveClassResponse> continuation);

    /**
     * The class id goes into the path as a long here, while the list endpoints below take it as a
     * String.
     */
    @DELETE("user_library/userLibraryController/deleteContentLiveClassMapping/{contentId}/{liveclass_id}")
    Object deleteContent(@Path("contentId") String contentId, @Path("liveclass_id") long garriLorId,
            Continuation<? super ResponseBody> continuation);

    /**
     * MeetingInfo is sent as the JSON request body, not in the path.
     */
    @POST("live_classes/liveClassesController/updateScheduledLiveClass")
    Object rescheduleLiveClass(@Body MeetingInfo meetingInfo, Continuation<? super ResponseBody> continuation);

    @GET("library_dtls/Library&Liveclass/getcontentlistbyLiveclassId/{garriLorId}")
    Object getLiveClassContentList(@Path("garriLorId") String garriLorId,
            Continuation<? super LiveRoomContent.ContentResponse> continuation);

    @GET("library_dtls/Library&Liveclass/getassessmentbyLiveclassId/{garriLorId}")
    Object getLiveClassAssessmentList(@Path("garriLorId") String garriLorId,
            Continuation<? super Assessment.AssessmentResponse> continuation);

    @GET("library_dtls/Library&Liveclass/getStudentlistByLiveclassId/{liveclassId}")
    Object getStudentDetail(@Path("liveclassId") String liveclassId,
            Continuation<? super StudentResponse> continuation);
}
