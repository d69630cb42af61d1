/*
 * Retrofit interface with one POST call sending a Token as the request body; the api constant is
 * the shared ApiHolder, which gives RetrofitService the base URL and this interface.
 */
package app.network;

import app.model.Token;
import app.retrofit.RetrofitService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    ApiHolder api = ApiHolder.INSTANCE;

    @POST("LoginModule2/addDeviceIdByUser")
    Call<ResponseBody> registerDeviceToken(@Body Token token);

    final class ApiHolder extends RetrofitService<ApiService> {
        public static final ApiHolder INSTANCE = new ApiHolder();

        public ApiHolder() {
            super("http://services.example:8080/", ApiService.class);
        }
    }
}
