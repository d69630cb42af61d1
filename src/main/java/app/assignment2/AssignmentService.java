/*
 * Declares three HTTP calls for Retrofit, each returning an RxJava Observable that emits the
 * Gson-parsed body, and nests a factory that pairs the interface with its base URL.
 */
package app.assignment2;

import app.assignment.ContentResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AssignmentService {
    ServiceFactory instance = ServiceFactory.instance;

    @GET("SamplecorpIntelliLanguagelabservices-0.0.2-SNAPSHOT/lab-activities/getContent/{contentId}")
    Observable<ContentResponse> getContent(@Path("contentId") String str);

    @POST("StudentAssignmentServices_base64/createAssignment")
    Observable<AssignmentResponse> createAssignment(@Body AssignmentCreate assignmentCreate);

    /**
     * The two arguments fill {class} and {board} in order; the result is Content.ContentResponse
     * from this package, not the imported ContentResponse used by getContent.
     */
    @GET("SamplecorpIntelliTeachersParentServicesbyservice2/getAllContentMasterTable/{class}/{board}")
    Observable<Content.ContentResponse> getAllContentMaster(@Path("class") String str, @Path("board") String str2);

    public final static class ServiceFactory extends RetrofitService<AssignmentService> {
        public final static ServiceFactory instance = new ServiceFactory();

        public ServiceFactory() {
            // Endpoint paths are relative and resolve against this base URL, which Retrofit
            // requires to end in "/".
            super("http://samplecorpservices.example:8080/", AssignmentService.class);
        }
    }
}
