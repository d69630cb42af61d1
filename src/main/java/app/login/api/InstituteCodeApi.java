/*
 * Retrofit interface with a shared client that looks up an institution code for an institution id.
 * The response comes back as an RxJava Observable.
 */
package app.login.api;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InstituteCodeApi {
    public static final InstituteCodeService client = InstituteCodeService.instance;

    public static final class InstituteCodeService extends RetrofitService<InstituteCodeApi> {
        public static final InstituteCodeService instance = new InstituteCodeService();

        public InstituteCodeService() {
            super("https://backend.example/", InstituteCodeApi.class);
        }
    }

    /**
     * Retrofit places the argument into the {instituteId} path segment, URL-encoding it by
     * default.
     */
    @GET("myelsa/myelsa/getInstitutionCodeByInstitutionId/{instituteId}")
    Observable<InstituteCodeResponse> getInstitutionCode(@Path("instituteId") String instituteId);
}
