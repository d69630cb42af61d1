/*
 * Declares the Retrofit endpoints used by the library screen: fetching the library content list
 * for a teacher or a student id, and posting which content items are mapped to a live class. Each
 * returns an RxJava Observable that callers schedule and subscribe to, and one shared provider
 * builds the service against the backend base URL.
 */
package app.liveclass.library;

import app.library.content.model.LibraryContentList;

import app.mylibrary.data.LibraryContent;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LibraryContentApi {
    public static final LibraryContentApiProvider instance = LibraryContentApiProvider.instance;

    /**
     * Teacher and student lists come from separate endpoints but share one response type, so
     * callers can switch between them without changing how the reply is handled.
     */
    @GET("user_library/userLibraryController/getContentFromMyLibraryForTeacher/{teacherId}")
    Observable<LibraryContent.ContentListResponse> getTeacherContent(@Path("teacherId") String teacherId);

    @GET("user_library/userLibraryController/getContentFromMyLibraryForStudent/{studentId}")
    Observable<LibraryContent.ContentListResponse> getStudentContent(@Path("studentId") String studentId);

    /**
     * The whole LibraryContentList is serialized as the request body.
     */
    @POST("user_library/userLibraryController/mapContentWithLiveClass")
    Observable<ResponseBody> mapContentWithLiveClass(@Body LibraryContentList libraryContentList);

    final class LibraryContentApiProvider extends RetrofitService<LibraryContentApi> {
        public static final LibraryContentApiProvider instance = new LibraryContentApiProvider();

        /**
         * Created once through the static field, so every caller shares this provider.
         */
        public LibraryContentApiProvider() {
            super("https://backend.example/", LibraryContentApi.class);
        }
    }
}
