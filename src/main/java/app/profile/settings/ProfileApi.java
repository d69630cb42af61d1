/*
 * Declares two Retrofit POST endpoints that send profile updates, one with a full StudentProfile
 * and one with a board change, each answering with an Observable of the raw response body.
 */
package app.profile.settings;

import app.profile.api.StudentProfile;
import app.board.dialog.UpdateStudentBoard;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProfileApi {

    /**
     * Shared creator, created once and reached through this constant.
     */
    ProfileApiCreator service = ProfileApiCreator.instance;

    @POST("myelsa_registration/myELSARegistration/UpdateUserProfile")
    Observable<ResponseBody> updateUserProfile(@Body StudentProfile profile);

    /**
     * The UpdateStudentBoard object is serialised as the request body.
     */
    @POST("signup_section/SignUpController/ProfileUpdate")
    Observable<ResponseBody> updateSignUpProfile(@Body UpdateStudentBoard updateStudent);

    final class ProfileApiCreator extends RetrofitService<ProfileApi> {
        public static final ProfileApiCreator instance = new ProfileApiCreator();

        public ProfileApiCreator() {
            super("http://api.example/", ProfileApi.class);
        }
    }
}
