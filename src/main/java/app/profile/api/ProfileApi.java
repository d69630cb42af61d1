/*
 * Declares two Retrofit GET endpoints. Each one substitutes its argument into the path placeholder
 * and emits the parsed body as an RxJava Observable. A shared factory constant passes the base
 * address and this interface to RetrofitService.
 */
package app.profile.api;

import io.reactivex.Observable;

import app.profile.model.TeacherInfoResponse;
import app.model.student.ResponseEnvelope;
import app.retrofit.RetrofitService;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProfileApi {

    /**
     * Fields in an interface are implicitly static and final, so every caller reaches the single
     * INSTANCE created in the nested factory.
     */
    ProfileApiFactory factory = ProfileApiFactory.INSTANCE;

    @GET("logindb_sectionV2/logindbControllerV2/getUserDetails/{studentID}")
    Observable<ResponseEnvelope> getUserDetails(@Path(value = "studentID") String studentID);

    @GET("TeachersProfile/getTeacherInfo/{teacherID}")
    Observable<TeacherInfoResponse> getTeacherInfo(@Path(value = "teacherID") String teacherID);

    final class ProfileApiFactory extends RetrofitService<ProfileApi> {
        public static final ProfileApiFactory INSTANCE = new ProfileApiFactory();

        public ProfileApiFactory() {
            super("https://school-api.example/", ProfileApi.class);
        }
    }
}
