package app.tracking.api;

import p.k0;

import u.d;
import u.o0.m_2;

import app.retrofit.RetrofitService;

public interface UserTrackingApi {
    UserTrackingService SERVICE = UserTrackingService.INSTANCE;

    @m_2("user_tracking/UserTracking/trackUser")
    d<k0> trackUser(@u.o0.a Usage body);

    final class UserTrackingService extends RetrofitService<UserTrackingApi> {
        public static final UserTrackingService INSTANCE = new UserTrackingService();

        public UserTrackingService() {
            super("http://api.example/", UserTrackingApi.class);
        }
    }
}
