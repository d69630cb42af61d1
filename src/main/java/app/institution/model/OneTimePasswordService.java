/*
 * Retrofit interface with a single call. It posts a OneTimePassword as the JSON body and returns
 * an RxJava Observable of the parsed NewOneTimePasswordResponse. The nested ServiceFactory
 * singleton binds the interface to its fixed base URL.
 */
package app.institution.model;

import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OneTimePasswordService {
    public static final ServiceFactory factory = ServiceFactory.INSTANCE;

    @POST("NewSignUpServiceCheck/postInstitutionUserOtpWithUserId")
    Observable<NewOneTimePassword.NewOneTimePasswordResponse> postOneTimePassword(@Body OneTimePassword oneTimePassword);

    public static final class ServiceFactory extends RetrofitService<OneTimePasswordService> {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public ServiceFactory() {
            super("http://api.example:8080/", OneTimePasswordService.class);
        }
    }
}
