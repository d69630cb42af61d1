/*
 * Declares the Retrofit endpoints for groups, teachers, activities and student lists, each
 * returning an RxJava Observable of the decoded reply. The shared factory field holds a
 * StudentApiFactory, which passes the base URL and this interface to the RetrofitService
 * constructor. Some paths are declared twice with different result types, so one server reply can
 * be read as either model.
 */
package app.student.data;

import app.exam.response.ResponseData;
import app.model.response.Activity2;
import app.model.response.ClassResponse;
import app.retrofit.RetrofitService;
import app.student.model.Response;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

public interface StudentApi { StudentApiFactory factory = StudentApiFactory.instance;

    @HTTP(
   method = "DELETE",
    path = "GroupsAndMarksServicesUpdate/DeleteStudentFromGroup",
   hasBody = true
)
    public abstract Observable<ResponseBody> deleteStudentFromGroup(@Body JsonObject body);

    /** The same removal for several students of a group at once: one object per student. */
    @HTTP(method = "DELETE", path = "GroupsAndMarksServicesUpdate/DeleteStudentFromGroup", hasBody = true)
    Observable<ResponseBody> deleteStudentFromGroup(@Body com.google.gson.JsonArray body);

/**
 * The id fills the path segment as given, and Retrofit URL-encodes it.
 */
@GET("GroupsAndMarksServicesUpdate/allgroup/{id}")
    Observable<List<GroupDetail>> getAllGroups(@Path("id") String id);

    @GET("LoginDBServices/teacherDetails/{instituteId}")
    Observable<ResponseData> getTeacherDetails(@Path("instituteId") String instituteId);

    /** The same list of the institution's teachers, read as TeacherInfo (the meeting screen's teacher picker). */
    @GET("LoginDBServices/teacherDetails/{instituteId}")
    Observable<TeacherInfo.TeacherListResponse> getTeachers(@Path("instituteId") String instituteId);


    @GET("SchoolPortalServices/lab-activities/Activity/{institutionId}")
    Observable<Activity2.ActivityResponse> getActivities(@Path("institutionId") String institutionId);


    @GET("SchoolPortalServices/lab-activities/getStudentListByInstitutionID/{instituteId}")
    Observable<ClassResponse> getStudentListByInstitution(@Path("instituteId") String instituteId);

    @GET("GroupsAndMarksServicesUpdate/GetgroupbyId/{id}")
    Observable<StudentInfo.StudentListResponse> getGroupById(@Path("id") String id);


    /**
     * Same path as getStudentListByInstitution, so the id is sent in the institution ID position;
     * only the decoded type, Response, differs.
     */
    @GET("SchoolPortalServices/lab-activities/getStudentListByInstitutionID/{id}")
    Observable<Response> getStudentListByGroup(@Path("id") String id);

    public static final class StudentApiFactory extends RetrofitService<StudentApi> {
        public static final StudentApiFactory instance = new StudentApiFactory();

        public StudentApiFactory() {
            super("http://api.school-portal.example:8080/", StudentApi.class);
        }
    }
}
