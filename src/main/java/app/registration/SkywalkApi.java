/*
 * Retrofit contract for adding a user to an institution, verifying a phone number and subscribing
 * a student, reached through the shared api holder with its own base address.
 */
package app.registration;

import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SkywalkApi {

    SkywalkApiHolder api = SkywalkApiHolder.INSTANCE;

    @POST("skywalk_section/skywalkSection/addUserToInstitution")
    Observable<RegisterRequest.RegisterResponse> addUserToInstitution(@Body RegisterRequest registerRequestBody);

    @GET("skywalk_section/skywalkSection/verifyUser/{number}")
    Observable<InstituteIdResponse> verifyUser(@Path("number") String number);

    /**
     * POST with no body; both values travel only as path segments, and the raw ResponseBody is
     * returned unparsed for the caller to read.
     */
    @POST("student_subscription/student_subscription/studentSubcription/{otp}/{studentId}")
    Observable<ResponseBody> studentSubscription(@Path("otp") String otp, @Path("studentId") String studentId);

    final class SkywalkApiHolder extends RetrofitService<SkywalkApi> {
        public static final SkywalkApiHolder INSTANCE = new SkywalkApiHolder();

        public SkywalkApiHolder() {
            super("http://api-host.example/", SkywalkApi.class);
        }
    }
}
