/*
 * Retrofit interface for three calls: coupon validation, password update and profile image upload,
 * all resolved against the base address given in Creator. Callers reach it through the shared api
 * constant.
 */
package app.coupon;

import retrofit2.http.Body;
import retrofit2.Call;
import app.login.api.PasswordRequest;
import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponService
{

    /**
     * The coupon is serialized as the JSON body, and the Observable emits the parsed
     * CouponResponse.
     */
    @POST("StudentDashBoardServices/vaildateCoupon")
    Observable<Coupon.CouponResponse> validateCoupon(@Body Coupon body);

    /**
     * ConnectServiceApp2/UpdatePassword/{userId}
     */
    @PUT("ConnectServiceApp2/UpdatePassword/{userId}")
    Observable<ResponseBody> updatePassword(@Path("userId") String userId, @Body PasswordRequest body);

    /**
     * ConnectServiceApp/ProfileImageUploder
     */
    @Multipart
    @POST("ConnectServiceApp/ProfileImageUploder")
    Call<ResponseBody> uploadProfileImage(
        @Query("InstitutionUserId") String userId,
        @Query("InstitutionId") String institutionId,
        @Query("InstitutionUserName") String username,
        @Part MultipartBody.Part file
    );

    /**
     * Interface fields are implicitly public static final, so every caller shares
     * Creator.INSTANCE.
     */
    Creator api = Creator.INSTANCE;

    final class Creator extends RetrofitService<CouponService>
    {
        public static final Creator INSTANCE = new Creator();

        public Creator()
        {
            // Hands the base address and this interface's class to RetrofitService, which supplies
            // getService.
            super("http://api.example:8080/", CouponService.class);
        }
    }
}
