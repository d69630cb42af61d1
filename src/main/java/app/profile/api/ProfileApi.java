package app.profile.api;

import m.a.k_2;

import app.profile.model.TeacherInfoResponse;
import app.model.student.ResponseEnvelope;
import app.retrofit.RetrofitService;
import u.o0.e_2;
import u.o0.q_2;

public interface ProfileApi {

    /**
     * Interface fields are implicitly public static final, so every caller of ProfileApi.factory
     * shares this one INSTANCE.
     */
    ProfileApiFactory factory = ProfileApiFactory.INSTANCE;

    @e_2("logindb_sectionV2/logindbControllerV2/getUserDetails/{studentID}")
    k_2<ResponseEnvelope> getUserDetails(@q_2(value = "studentID") String studentID);

    @e_2("TeachersProfile/getTeacherInfo/{teacherID}")
    k_2<TeacherInfoResponse> getTeacherInfo(@q_2(value = "teacherID") String teacherID);

    /**
     * A class nested in an interface is implicitly static and public, and its constructor is
     * public too, so INSTANCE is shared but not the only possible instance.
     */
    final class ProfileApiFactory extends RetrofitService<ProfileApi> {
        public static final ProfileApiFactory INSTANCE = new ProfileApiFactory();

        public ProfileApiFactory() {
            super("https://school-api.example/", ProfileApi.class);
        }
    }
}
