/*
 * Declares the Retrofit endpoints for creating assignments, mapping them to groups, replacing an
 * assignment's files, reading a student's assignments by status, and recording student submissions
 * and statuses. AssignmentViewModel subscribes to the methods that return Observable through
 * RxJava. Methods that return Call are run by whoever enqueues or executes them. Every relative
 * path here is resolved against the base URL that the nested factory passes to RetrofitService,
 * and that factory's getService() supplies the implementation.
 */
package app.assignment;

import app.assignment.model.AssignmentDetails;
import app.model.GroupAssignmentRequest;
import app.model.request.AssignmentRequest;
import app.model.submission.SubmissionList;
import app.model.submission.SubmissionStatus;
import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AssignmentApi{

    /**
     * Interface fields are implicitly static and final, so every caller shares this one factory.
     */
    AssignmentApiFactory service = AssignmentApiFactory.INSTANCE;

    @POST("my_Library/myLibrary/CreateAssignment")
    Observable<ResponseBody> createAssignment(@Body AssignmentRequest assignmentRequest);


    @POST("my_Library/myLibrary/groupAssignmentMapping")
    Call<ResponseBody> groupAssignment(@Body GroupAssignmentRequest groupAssignmentRequest);


    @PUT("my_Library/myLibrary/updateAssignmentfileByMappingId/{mappingId}")
    Observable<ResponseBody> updateAssignmentFile(@Path("mappingId") String mappingId, @Body AssignmentFile assignmentFile);


    @GET("my_Library/myLibrary/getAssignmentDtlsByStatusAssignmentId/{status}/{studentId}")
    Observable<AssignmentDetails> getAssignmentDetails(@Path("status") String status, @Path("studentId") String studentId );

    @POST("my_Library/myLibrary/submitStudentAssignment")
    Observable<ResponseBody> submitStudentAssignment(@Body SubmissionList submissions);


    @PUT("my_Library/myLibrary/updateStudentAssignmentStatusByAssignmentIdStudentId")
    Observable<ResponseBody> updateSubmissionStatus(@Body SubmissionStatus submissionStatus);


    /**
     * Posts to the same path as createAssignment, for callers that want a Call instead of an
     * Observable.
     */
    @POST("my_Library/myLibrary/CreateAssignment")
    Call<ResponseBody> createAssignmentCall(@Body AssignmentRequest assignmentRequest);

    public final class AssignmentApiFactory extends RetrofitService<AssignmentApi> {
        public static final AssignmentApiFactory INSTANCE;

        static {
            INSTANCE = new AssignmentApiFactory();
        }

        public AssignmentApiFactory() {
            super("http://api.example/", AssignmentApi.class);
        }
    }
}
