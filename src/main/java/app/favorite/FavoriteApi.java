package app.favorite;

import p.k0;

import u.d;
import u.o0.m_2;

import app.retrofit.RetrofitService;

public interface FavoriteApi {
    FavoriteService SERVICE = FavoriteService.INSTANCE;

    @m_2("favoriteContent/StudentFavorite/favoriteContent")
    d<k0> favoriteContent(@u.o0.a ContentAction action);

    final class FavoriteService extends RetrofitService<FavoriteApi> {
        public static final FavoriteService INSTANCE = new FavoriteService();

        public FavoriteService() {
            super("http://api.example/", FavoriteApi.class);
        }
    }
}
