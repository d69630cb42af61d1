package app.promo;

import app.retrofit.RetrofitService;

import m.a.k_2;

import u.o0.e_2;
import u.o0.q_2;

public interface PromoService {

    @e_2("StudentDashBoardServices/GetPromotionalMessage/demo/{userId}/{date}")
    k_2<Promo.Response> getPromoMessages(@q_2("userId") String userId, @q_2("date") String date);

    Creator api = Creator.INSTANCE;

    final class Creator extends RetrofitService<PromoService> {
        public static final Creator INSTANCE = new Creator();

        public Creator() {
            super("http://api.example:8080/", PromoService.class);
        }
    }

}
