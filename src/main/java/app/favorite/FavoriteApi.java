/*
 * Retrofit interface that posts a ContentAction as the JSON body. Its SERVICE constant is one
 * shared RetrofitService that builds the implementation of this interface lazily.
 */
package app.favorite;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import app.retrofit.RetrofitService;

public interface FavoriteApi {
    FavoriteService SERVICE = FavoriteService.INSTANCE;

    @POST("favoriteContent/StudentFavorite/favoriteContent")
    Call<ResponseBody> favoriteContent(@Body ContentAction action);

    /**
     * Callers reach the API through getService on INSTANCE, which builds the client once and then
     * reuses it.
     */
    final class FavoriteService extends RetrofitService<FavoriteApi> {
        public static final FavoriteService INSTANCE = new FavoriteService();

        public FavoriteService() {
            super("http://api.example/", FavoriteApi.class);
        }
    }
}
