/*
 * Declares one Retrofit endpoint that posts an AssignmentRequest as the request body to the
 * createAssignment path and returns the undecoded okhttp response body. The nested ServiceFactory
 * hands RetrofitService a fixed base URL and this interface's class.
 */
package app.assignment;

import app.retrofit.RetrofitService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssignmentApi2
{
    /**
     * Both interface constants point at the single ServiceFactory.instance object.
     */
    ServiceFactory factory = ServiceFactory.instance;
    // the same factory, under the name UploadAssignmentService reaches it by
    ServiceFactory instance = ServiceFactory.instance;

    @POST("class_manager_section/ClassManager/createAssignment")
    Call<ResponseBody> createAssignment (@Body AssignmentRequest newAssignmentRequest);


    final class ServiceFactory extends RetrofitService<AssignmentApi2> {
        public static final ServiceFactory instance = new ServiceFactory();

        public ServiceFactory() {
            super("http://api-server.example/", AssignmentApi2.class);
        }
    }
}
