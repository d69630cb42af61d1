/*
 * Retrofit endpoint that posts a ContentTrackingRequest to record course content tracking,
 * returning a Call for the caller to enqueue or execute. The nested factory builds one shared
 * instance in its static initializer, passing the base URL and this interface to RetrofitService.
 */
package app.course.service;

import app.course.data.ContentTrackingRequest;
import app.retrofit.RetrofitService;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContentTrackingApi {
    public static final ContentTrackingServiceFactory service = ContentTrackingServiceFactory.INSTANCE;

    @POST("myelsa_user_library/MyelsaUserLibrary/UserCourseContentTracking")
    Call<ResponseBody> trackContent(@Body ContentTrackingRequest trackingRequest);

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
