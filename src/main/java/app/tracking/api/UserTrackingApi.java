/*
 * Retrofit interface that posts a Usage as the JSON body of the tracking call. Its shared SERVICE
 * holder builds the implementation lazily.
 */
package app.tracking.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import app.retrofit.RetrofitService;

public interface UserTrackingApi {
    UserTrackingService SERVICE = UserTrackingService.INSTANCE;

    @POST("user_tracking/UserTracking/trackUser")
    Call<ResponseBody> trackUser(@Body Usage body);

    /**
     * This holder is separate from the favorite service even though the base URL is the same, so
     * each one builds its own OkHttp client and Retrofit instance.
     */
    final class UserTrackingService extends RetrofitService<UserTrackingApi> {
        public static final UserTrackingService INSTANCE = new UserTrackingService();

        public UserTrackingService() {
            super("http://api.example/", UserTrackingApi.class);
        }
    }
}
