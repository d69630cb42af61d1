package app.login.api;

import app.model.Token;
import app.retrofit.RetrofitService;
import okhttp3.ResponseBody;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API interface for validating user credentials and adding a device id for a user.
 */
public interface LoginApi {
    LoginApiProvider provider = LoginApiProvider.instance;

    /**
     * LoginModule2/validateUser
     *
     * @param body login credentials
     * @return {@link UserValidationResponse}
     */
    @POST(value = "LoginModule2/validateUser")
    Observable<UserValidationResponse> validateUser(@Body LoginRequest body);

    /**
     * LoginModule2/addDeviceIdByUser
     *
     * @param body {@link Token} request body
     * @return raw response body
     */
    @POST(value = "LoginModule2/addDeviceIdByUser")
    Observable<ResponseBody> addDeviceIdByUser(@Body Token body);

    final class LoginApiProvider extends RetrofitService<LoginApi> {
        public static final LoginApiProvider instance;

        static {
            instance = new LoginApiProvider();
        }

        public LoginApiProvider() {
            super("http://services.example:8080/", LoginApi.class);
        }
    }
}
