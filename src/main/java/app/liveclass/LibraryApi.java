/*
 * Declares the Retrofit endpoints for updating a scheduled live class meeting's status and for
 * posting student live class tracking data, and exposes one shared provider that builds the
 * service against the backend base URL.
 */
package app.liveclass;

import app.mylibrary.data.StudentContent;

import app.retrofit.RetrofitService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LibraryApi {
    /**
     * Static alias so callers reach the shared provider through the interface.
     */
    public static final LibraryApiProvider instance = LibraryApiProvider.instance;

    /**
     * The live class id, user id and status are all sent as path segments.
     */
    @POST("live_classes/liveClassesController/updateScheduledLiveClassMeetingStatus/{liveclassId}/{userId}/{status}")
    Call<ResponseBody> updateMeetingStatus(@Path("liveclassId") String liveClassId, @Path("userId") String userId, @Path("status") String status);

    @POST("my_Library/myLibrary/studentLiveclassTarcking")
    Call<ResponseBody> trackStudent(@Body StudentContent data);

    final class LibraryApiProvider extends RetrofitService<LibraryApi> {
        public static final LibraryApiProvider instance = new LibraryApiProvider();

        public LibraryApiProvider() {
            // The base URL is joined with each relative endpoint path above.
            super("https://backend.example/", LibraryApi.class);
        }
    }
}
