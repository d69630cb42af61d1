/*
 * Retrofit interface with a shared client that posts a NewLoginRequest to validate a user's
 * password. The LoginResponse is emitted through an RxJava Observable.
 */
package app.login.api;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignUpApi {
    public static final SignUpClient client = SignUpClient.instance;

    /**
     * The request object is sent as the POST body.
     */
    @POST("signup_section/SignUpController/validateUserPassword")
    Observable<LoginResponse> validateUserPassword(@Body NewLoginRequest newLoginRequest);

    public static final class SignUpClient extends RetrofitService<SignUpApi> {
        public static final SignUpClient instance = new SignUpClient();

        public SignUpClient() {
            super("https://backend.example/", SignUpApi.class);
        }
    }
}
