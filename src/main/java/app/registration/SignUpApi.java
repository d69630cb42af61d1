/*
 * Retrofit contract for the signup service: requesting and checking one-time passwords, validating
 * a mobile number, registering a user and adding student details. Every call returns an RxJava
 * Observable, and the api constant exposes the single holder that binds this interface to its own
 * base address, separate from the other registration APIs.
 */
package app.registration;

import app.institution.model.ApiResponse;
import app.institution.model.ExistingOneTimePassword;
import app.institution.model.NewOneTimePassword;
import app.institution.model.OneTimePassword;
import app.institution.model.Request;
import app.institution.model.Response;
import app.login.api.AttributesResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SignUpApi {

    SignUpApiHolder api = SignUpApiHolder.INSTANCE;

    @POST("NewSignUpService/postInstitutionUserOtp")
    Observable<NewOneTimePassword.NewOneTimePasswordResponse> postInstitutionUserOtp(@Body OneTimePassword oneTimePassword);

    @POST("NewSignUpService/addStudentDetailsAndInstitutionCreadentialmaster")
    Observable<Response> addStudentDetails(@Body Request request);

    @POST("NewSignUpService/RegistrationService")
    Observable<SignUpResponse> registerUser(@Body SignUpRequest signUpRequestBody);

    /**
     * Same URL template as validateOtpByPhone below; the two calls reach one endpoint and differ
     * only in the model the reply is parsed into.
     */
    @GET("NewSignUpService/validateOtpByPhone/{otp}/{phoneNo}")
    Observable<ApiResponse> validateOtpByPhoneNo(@Path("otp") String otp, @Path("phoneNo") String phoneNo);

    @GET("NewSignUpService/validateOtpByPhone/{oneTimePassword}/{phoneNumber}")
    Observable<ExistingOneTimePassword.ExistingOneTimePasswordResponse> validateOtpByPhone(@Path("oneTimePassword") String oneTimePassword, @Path("phoneNumber") String phoneNumber);

    /**
     * The mobile value is inserted as a path segment, which Retrofit URL-encodes by default.
     */
    @GET("LoginDBServices/mobileNumberValidation/{mobile}")
    Observable<AttributesResponse> validateMobileNumber(@Path("mobile") String mobile);

    final class SignUpApiHolder extends RetrofitService<SignUpApi> {
        public static final SignUpApiHolder INSTANCE = new SignUpApiHolder();

        public SignUpApiHolder() {
            super("http://signup-services.example:8080/", SignUpApi.class);
        }
    }
}
