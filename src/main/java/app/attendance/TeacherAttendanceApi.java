/*
 * Retrofit description of the teacher portal's attendance calls, each returning an RxJava
 * observable: two GET lookups and one POST that sends an AttendanceRequest as the request body.
 * TeacherAttendanceApiProvider builds the implementation from its base URL.
 */
package app.attendance;

import app.attendance.model.AttendanceRequest;
import app.attendance.model.batch.AttendanceBatch;
import app.attendance.model.batch.details.AttendanceBatchDetails;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TeacherAttendanceApi {
    TeacherAttendanceApiProvider teacherApi = TeacherAttendanceApiProvider.INSTANCE;

    /**
     * Batches for one teacher and one day; AttendanceViewModel.getBatchListDayWise posts the
     * result to batchLiveData.
     */
    @GET("teacher_portal/teacher_portal/getAttendanceBatch/{userId}/{date}")
    Observable<AttendanceBatch> getAttendanceBatch(@Path("userId") String str, @Path("date") String str2);

    @GET("teacher_portal/teacher_portal/getAttendanceBatchDetails/{teacher_id}/{batch_start_time}/{batch_end_time}")
    Observable<AttendanceBatchDetails> getAttendanceBatchDetails(@Path("teacher_id") String teacher_id, @Path("batch_start_time") String batch_start_time, @Path("batch_end_time") String batch_end_time);

    /**
     * The start and end times fill the last two URL segments, and the reply is read as a raw
     * ResponseBody rather than parsed into a model.
     */
    @retrofit2.http.POST("teacher_portal/teacher_portal/submitAttendance/{startTime}/{endTime}")
    Observable<ResponseBody> submitAttendance(@Body AttendanceRequest attendanceRequest, @Path("startTime") String startTime, @Path("endTime") String endTime);

    final class TeacherAttendanceApiProvider extends RetrofitService<TeacherAttendanceApi> {
        public static final TeacherAttendanceApiProvider INSTANCE = new TeacherAttendanceApiProvider();

        public TeacherAttendanceApiProvider() {
            super("http://teacher-portal.example/", TeacherAttendanceApi.class);
        }
    }
}
