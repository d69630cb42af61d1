package app.login.api;

import app.model.Token;
import app.retrofit.RetrofitService;
import okhttp3.ResponseBody;
import retrofit2.http.Body;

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
    @u.o0.m_2(value = "LoginModule2/validateUser")
    m.a.k_2<UserValidationResponse> validateUser(@Body LoginRequest body);

    /**
     * LoginModule2/addDeviceIdByUser
     *
     * @param body {@link Token} request body
     * @return raw response body
     */
    @u.o0.m_2(value = "LoginModule2/addDeviceIdByUser")
    m.a.k_2<ResponseBody> addDeviceIdByUser(@Body Token body);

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
