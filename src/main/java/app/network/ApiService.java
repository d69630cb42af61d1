package app.network;

import app.model.Token;
import app.retrofit.RetrofitService;

import p.k0;

import u.d;
import u.o0.a;
import u.o0.m_2;

public interface ApiService {
    ApiHolder api = ApiHolder.INSTANCE;

    @m_2("LoginModule2/addDeviceIdByUser")
    d<k0> registerDeviceToken(@a Token token);

    final class ApiHolder extends RetrofitService<ApiService> {
        public static final ApiHolder INSTANCE = new ApiHolder();

        public ApiHolder() {
            super("http://services.example:8080/", ApiService.class);
        }
    }
}
