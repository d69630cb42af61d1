package app.liveclass.library;

import app.library.content.model.LibraryContentList;

import app.mylibrary.data.LibraryContent;

import app.retrofit.RetrofitService;

import m.a.k_2;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import u.o0.e_2;
import u.o0.m_2;

/**
 * The two content lookups are keyed only by the id in the path. The mapping call sends the whole
 * selection as the request body.
 */
public interface LibraryContentApi {
    public static final LibraryContentApiProvider instance = LibraryContentApiProvider.instance;

    @e_2("user_library/userLibraryController/getContentFromMyLibraryForTeacher/{teacherId}")
    k_2<LibraryContent.ContentListResponse> getTeacherContent(@Path("teacherId") String teacherId);

    @e_2("user_library/userLibraryController/getContentFromMyLibraryForStudent/{studentId}")
    k_2<LibraryContent.ContentListResponse> getStudentContent(@Path("studentId") String studentId);

    @m_2("user_library/userLibraryController/mapContentWithLiveClass")
    k_2<ResponseBody> mapContentWithLiveClass(@Body LibraryContentList libraryContentList);

    final class LibraryContentApiProvider extends RetrofitService<LibraryContentApi> {
        public static final LibraryContentApiProvider instance = new LibraryContentApiProvider();

        public LibraryContentApiProvider() {
            // The base URL must end in a slash for these relative paths to resolve.
            super("https://backend.example/", LibraryContentApi.class);
        }
    }
}
