/*
 * Retrofit description of the call that stores a new password for the user id in the path, plus a
 * shared factory instance that supplies the service.
 */
package app.forgotpassword.flow;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import app.login.api.PasswordRequest;
import app.retrofit.RetrofitService;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ResetPasswordApi {

  /**
   * ResetPasswordFragment fills userId from the id in its arguments; the raw response body is
   * returned unparsed.
   */
  @PUT("ConnectServiceApp2/UpdatePassword/{userId}")
  Observable<ResponseBody> updatePassword(
      @Path("userId") String userId,
      @Body PasswordRequest body);

  ResetPasswordApiFactory client = ResetPasswordApiFactory.INSTANCE;

  public static final class ResetPasswordApiFactory extends
      RetrofitService<ResetPasswordApi> {

    public static final String baseurl = "http://account-backend.example:8080/";
    public static final ResetPasswordApiFactory INSTANCE = new ResetPasswordApiFactory();


    public ResetPasswordApiFactory() {
      super(baseurl, ResetPasswordApi.class);
    }
  }
}
