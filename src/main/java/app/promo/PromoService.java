/*
 * Retrofit interface for fetching promotional messages, shared through the api constant's single
 * Creator instance.
 */
package app.promo;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromoService {

    /**
     * Both arguments fill path segments of the URL, and callers still need to check the status of
     * the emitted Promo.Response.
     */
    @GET("StudentDashBoardServices/GetPromotionalMessage/demo/{userId}/{date}")
    Observable<Promo.Response> getPromoMessages(@Path("userId") String userId, @Path("date") String date);

    Creator api = Creator.INSTANCE;

    final class Creator extends RetrofitService<PromoService> {
        public static final Creator INSTANCE = new Creator();

        public Creator() {
            super("http://api.example:8080/", PromoService.class);
        }
    }

}
