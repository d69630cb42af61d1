package app.course.service;

import app.course.data.ContentTrackingRequest;
import app.retrofit.RetrofitService;

import p.k0;

public interface ContentTrackingApi {
    public static final ContentTrackingServiceFactory service = ContentTrackingServiceFactory.INSTANCE;

    @u.o0.m_2("myelsa_user_library/MyelsaUserLibrary/UserCourseContentTracking")
    u.d<k0> trackContent(@u.o0.a ContentTrackingRequest trackingRequest);

    public final class ContentTrackingServiceFactory extends RetrofitService<ContentTrackingApi> {
        public static final ContentTrackingServiceFactory INSTANCE;

        public ContentTrackingServiceFactory() {
            super("http://api.example/", ContentTrackingApi.class);
        }

        static {
            INSTANCE = new ContentTrackingServiceFactory();
        }
    }
}
