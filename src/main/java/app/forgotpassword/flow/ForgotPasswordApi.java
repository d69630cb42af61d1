/*
 * Retrofit description of the endpoint that starts password recovery for a phone number, plus a
 * shared factory instance that callers get the service from.
 */
package app.forgotpassword.flow;

import io.reactivex.Observable;

import app.model.parcel.PhoneNumberResponse;
import app.model.parcel.ResponseWrapper;
import app.retrofit.RetrofitService;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgotPasswordApi {

  ForgotPasswordApiFactory client = ForgotPasswordApiFactory.INSTANCE;

  /**
   * The observable emits the wrapped response, whose attributes carry a status and whose
   * responseList carries the OTP details.
   */
  @POST("myelsa/myelsa/forgotpasswordByPhoneNumber")
  Observable<ResponseWrapper> forgotPasswordByPhone(@Body PhoneNumberResponse body);

  public static final class ForgotPasswordApiFactory extends
      RetrofitService<ForgotPasswordApi> {

    public static final String baseurl = "http://api-host.example/";
    public static final ForgotPasswordApiFactory INSTANCE = new ForgotPasswordApiFactory();


    public ForgotPasswordApiFactory() {
      super(baseurl, ForgotPasswordApi.class);
    }
  }
}
