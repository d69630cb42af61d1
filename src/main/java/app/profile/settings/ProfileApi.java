package app.profile.settings;

import app.profile.api.StudentProfile;
import app.board.dialog.UpdateStudentBoard;
import app.retrofit.RetrofitService;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProfileApi {

    ProfileApiCreator service = ProfileApiCreator.instance;

    @POST("myelsa_registration/myELSARegistration/UpdateUserProfile")
    m.a.k_2<ResponseBody> updateUserProfile(@Body StudentProfile profile);

    @POST("signup_section/SignUpController/ProfileUpdate")
    m.a.k_2<ResponseBody> updateSignUpProfile(@Body UpdateStudentBoard updateStudent);

    final class ProfileApiCreator extends RetrofitService<ProfileApi> {
        public static final ProfileApiCreator instance = new ProfileApiCreator();

        public ProfileApiCreator() {
            super("http://api.example/", ProfileApi.class);
        }
    }
}
