/*
 * Retrofit endpoints on a second backend host. AssignmentRepositoryImpl's submit uses
 * updateActivity, which posts a Submission. assignStudents posts a raw Gson JsonArray and returns
 * a Call for the caller to run. The nested factory builds the single shared instance in its static
 * initializer.
 */
package app.assignment;

import app.assignment2.Submission;
import app.retrofit.RetrofitService;

import com.google.gson.JsonArray;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssignmentServicesApi{

    AssignmentServicesFactory service = AssignmentServicesFactory.INSTANCE;

    @POST("StudentAssignmentServices_base64/UpdateActivity")
    Observable<ResponseBody> updateActivity(@Body Submission submission);

    @POST("StudentAssignmentServices_base64/AssignStudents")
    Call<ResponseBody> assignStudents(@Body JsonArray assignStudentRequest);

    public final class AssignmentServicesFactory extends RetrofitService<AssignmentServicesApi> {
        public static final AssignmentServicesFactory INSTANCE;

        static {
            INSTANCE = new AssignmentServicesFactory();
        }

        public AssignmentServicesFactory() {
            super("http://backend.example:8080/", AssignmentServicesApi.class);
        }
    }

}
