package app.registration;

import app.retrofit.RetrofitService;
import m.a.k_2;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SkywalkApi {

    SkywalkApiHolder api = SkywalkApiHolder.INSTANCE;

    @POST("skywalk_section/skywalkSection/addUserToInstitution")
    k_2<RegisterRequest.RegisterResponse> addUserToInstitution(@Body RegisterRequest registerRequestBody);

    @GET("skywalk_section/skywalkSection/verifyUser/{number}")
    k_2<InstituteIdResponse> verifyUser(@Path("number") String number);

    @POST("student_subscription/student_subscription/studentSubcription/{otp}/{studentId}")
    k_2<ResponseBody> studentSubscription(@Path("otp") String otp, @Path("studentId") String studentId);

    final class SkywalkApiHolder extends RetrofitService<SkywalkApi> {
        public static final SkywalkApiHolder INSTANCE = new SkywalkApiHolder();

        public SkywalkApiHolder() {
            super("http://api-host.example/", SkywalkApi.class);
        }
    }
}
