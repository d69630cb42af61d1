/*
 * Declares the Retrofit request for a student's live class schedule and exposes one shared service
 * factory through the service constant.
 */
package app.dashboard.data;

import app.garrilor.data.LiveClassDetail.LiveClassResponse;
import io.reactivex.Observable;
import app.retrofit.RetrofitService;
import retrofit2.http.GET;
import retrofit2.http.Path;

//Interface for network api calls
public interface DashboardApi {

    /**
     * Interface fields are implicitly static and final, so every user shares this one factory
     * instance.
     */
    ApiServiceFactory service = ApiServiceFactory.INSTANCE;

    /**
     * Retrofit fills each URL segment from the Path annotation with the same name, so the order of
     * the Java parameters does not matter here.
     */
    @GET("live_classes/liveClassesController/getLiveClassScheduleVersion2forStudents/{institutionId}/{studentId}/{status}")
    Observable<LiveClassResponse> fetchLiveClassSchedule(
            @Path("institutionId") int institutionId,
            @Path("studentId") int studentId,
            @Path("status") String status
    );

    final class ApiServiceFactory extends RetrofitService<DashboardApi> {

        public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

        public ApiServiceFactory() {
            super("http://api-server.example/", DashboardApi.class);
        }
    }
}
