/*
 * Retrofit description of the attendance service, returning RxJava observables for two GET calls
 * that take a start date, a second date and a user id as path segments; AttendanceApiProvider
 * builds the implementation.
 */
package app.attendance;

import app.attendance.model.AttendanceResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AttendanceApi {
    AttendanceApiProvider api = AttendanceApiProvider.INSTANCE;

    @GET("AttendanceServices/getStudents/{startDate}/{endDate}/{user_id}")
    Observable<AttendanceResponse> getAttendance(@Path("startDate") String str, @Path("endDate") String str2, @Path("user_id") String str3);

    @GET("AttendanceServices/getAttendanceStatusGroupWise/{startDate}/{startDt}/{user_id}")
    Observable<AttendanceResponse> getAttendanceStatusGroupWise(@Path("startDate") String str, @Path("startDt") String str2, @Path("user_id") String str3);

    /**
     * Singleton provider; its base URL ends in "/" so that Retrofit appends the relative paths
     * above to it.
     */
    final class AttendanceApiProvider extends RetrofitService<AttendanceApi> {
        public static final AttendanceApiProvider INSTANCE = new AttendanceApiProvider();

        public AttendanceApiProvider() {
            super("http://attendance-api.example:8080/", AttendanceApi.class);
        }
    }
}
