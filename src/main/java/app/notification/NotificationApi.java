/*
 * Retrofit description of three notification endpoints, each taking the student id as the last
 * path segment, plus one shared service instance built over it.
 */
package app.notification;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {

    @GET("app_communication_section/AppCommunication/GetNotificationByStudentId/{student_id}")
    Observable<NotificationResponse> getNotifications(@Path("student_id") int student_id);

    /**
     * Uses the same path as getNotifications with a "read" query added, so student 7 with read "N"
     * requests the student-7 path with ?read=N.
     */
    @GET("app_communication_section/AppCommunication/GetNotificationByStudentId/{student_id}")
    Observable<NotificationResponse> getNotificationsByReadFlag(@Path("student_id") int student_id ,@Query("read") String read);

    @PUT("app_communication_section/AppCommunication/markAllNotificationAsSeen/{student_id}")
    Observable<ResponseBody> markAllAsSeen(@Path("student_id") int student_id);

    /**
     * Interface fields are implicitly static and final, so every caller shares the single Service
     * created in its static initializer.
     */
    NotificationApi.Service service = NotificationApi.Service.instance;

    final class Service extends RetrofitService<NotificationApi> {

        public Service() {
            super("https://api.example/", NotificationApi.class);
        }

        public static final NotificationApi.Service instance;

        static {
            instance = new NotificationApi.Service();
        }
    }

}
