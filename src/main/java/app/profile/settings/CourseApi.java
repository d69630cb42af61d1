/*
 * Declares Retrofit endpoints that look up an institution's boards and classes and change a user's
 * institution, each returned as an RxJava Observable.
 */
package app.profile.settings;

import app.registration.BoardResponse;
import app.registration.ClassResponse;
import app.registration.UpdateInstituteRequest;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface CourseApi {

    /**
     * Shared creator, built once when the interface is first initialised.
     */
    CourseApiCreator service = CourseApiCreator.instance;

    @GET("myelsa_newcourse_section/MyelsaNewCourse/GetBoardsByInstitutionId/{insId}")
    Observable<BoardResponse> getBoardsByInstitution(@Path("insId") int insId);

    /**
     * Both ids fill the path in order, e.g. boardId 3 and insId 7 give
     * .../GetClassByBoardIdInstitutionIdV2/3/7.
     */
    @GET("myelsa_newcourse_section/MyelsaNewCourse/GetClassByBoardIdInstitutionIdV2/{boardId}/{insId}")
    Observable<ClassResponse> getClassesByBoardAndInstitution(@Path("boardId") int boardId,
                                                            @Path("insId") int insId);

    /**
     * The request object is serialised as the POST body, and the raw ResponseBody comes back
     * unparsed.
     */
    @POST("myelsa/myelsa/updateInstitutionID")
    Observable<ResponseBody> updateInstitution(@Body UpdateInstituteRequest request);

    final class CourseApiCreator extends RetrofitService<CourseApi> {
        public static final CourseApiCreator instance = new CourseApiCreator();

        public CourseApiCreator() {
            super("http://api.example/", CourseApi.class);
        }
    }
}
