/*
 * Declares the Retrofit endpoint for posting user registration details; the api constant exposes
 * one RetrofitService bound to this interface.
 */
package app.registration;

import app.registration.model.UserDetails;
import app.registration.model.ApiResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationApi {

    RegistrationApiHolder api = RegistrationApiHolder.INSTANCE;

    /**
     * The path has no leading slash, so Retrofit resolves it under the holder's base URL path.
     */
    @POST("signup_section/SignUpController/userRegistration")
    Observable<ApiResponse> userRegistration(@Body UserDetails userDetails);

    final class RegistrationApiHolder extends RetrofitService<RegistrationApi> {
        public static final RegistrationApiHolder INSTANCE = new RegistrationApiHolder();

        public RegistrationApiHolder() {
            super("http://api-host.example/", RegistrationApi.class);
        }
    }
}
