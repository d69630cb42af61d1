package app.profile.settings;

import app.registration.BoardResponse;
import app.registration.ClassResponse;
import app.registration.UpdateInstituteRequest;
import app.retrofit.RetrofitService;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface CourseApi {

    CourseApiCreator service = CourseApiCreator.instance;

    @GET("myelsa_newcourse_section/MyelsaNewCourse/GetBoardsByInstitutionId/{insId}")
    m.a.k_2<BoardResponse> getBoardsByInstitution(@Path("insId") int insId);

    @GET("myelsa_newcourse_section/MyelsaNewCourse/GetClassByBoardIdInstitutionIdV2/{boardId}/{insId}")
    m.a.k_2<ClassResponse> getClassesByBoardAndInstitution(@Path("boardId") int boardId,
                                                            @Path("insId") int insId);

    @POST("myelsa/myelsa/updateInstitutionID")
    m.a.k_2<ResponseBody> updateInstitution(@Body UpdateInstituteRequest request);

    final class CourseApiCreator extends RetrofitService<CourseApi> {
        public static final CourseApiCreator instance = new CourseApiCreator();

        public CourseApiCreator() {
            super("http://api.example/", CourseApi.class);
        }
    }
}
