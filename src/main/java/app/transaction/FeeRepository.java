/*
 * Retrofit declaration of the fee endpoints: each method returns an RxJava Observable, and its
 * request is sent when that Observable is subscribed. Callers get an implementation through the
 * static factory field, whose FeeRepositoryFactory builds one from RetrofitService with this
 * interface and the fee server's base URL. Every id and date argument is placed into the URL as a
 * path segment, as given.
 */
package app.transaction;

import java.util.List;

import app.model.response.Activity2;
import app.retrofit.RetrofitService;
import app.ui.fees.FeeResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The school portal's fee book: months, fee activities, and the payments and expenses recorded. */
public interface FeeRepository {
    /**
     * Points to the one FeeRepositoryFactory created when that class loads; call factory.create()
     * to get the service.
     */
    FeeRepositoryFactory factory = FeeRepositoryFactory.INSTANCE;

    @GET("SchoolPortalServices/fees/months")
    Observable<List<Month>> getMonths();

    @GET("SchoolPortalServices/fees/activities/{studentId}/{institutionId}")
    Observable<Activity2.ActivityResponse> getActivities(@Path("studentId") String studentId, @Path("institutionId") String institutionId);

    /** Stores the transaction and answers with it as stored. */
    @POST("SchoolPortalServices/fees/addTransaction")
    Observable<Transaction> addTransaction(@Body Transaction transaction);

    /**
     * The date range is two path segments; getStudentTransactions below asks for the same range
     * narrowed to one student.
     */
    @GET("SchoolPortalServices/fees/transactions/{institutionId}/{fromDate}/{toDate}")
    Observable<FeeResponse> getTransactions(@Path("institutionId") String institutionId, @Path("fromDate") String fromDate, @Path("toDate") String toDate);

    @GET("SchoolPortalServices/fees/studentTransactions/{studentId}/{institutionId}/{fromDate}/{toDate}")
    Observable<FeeResponse> getStudentTransactions(@Path("studentId") String studentId, @Path("institutionId") String institutionId, @Path("fromDate") String fromDate, @Path("toDate") String toDate);

    final class FeeRepositoryFactory extends RetrofitService<FeeRepository> {
        public static final FeeRepositoryFactory INSTANCE = new FeeRepositoryFactory();

        public FeeRepositoryFactory() {
            super("http://api.school-portal.example:8080/", FeeRepository.class);
        }

        /**
         * Hands back the service that RetrofitService builds for FeeRepository.
         */
        public FeeRepository create() {
            return getService();
        }
    }
}
