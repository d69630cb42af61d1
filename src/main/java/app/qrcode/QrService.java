/*
 * Retrofit API with one POST endpoint that sends a UserID body and emits the raw ResponseBody; the
 * singleton holder, a RetrofitService, supplies the implementation QrViewModel uses.
 */
package app.qrcode;

import app.coupon.UserID;

import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QrService {

    static final QrApiHolder holder = QrApiHolder.INSTANCE;

    @POST("tally/generateQRCode")
    public abstract Observable<ResponseBody> generateQRCode(@Body UserID user);

    final class QrApiHolder extends RetrofitService<QrService> {

        public static final QrApiHolder INSTANCE = new QrApiHolder();

        public QrApiHolder() {
            super("https://qr-api.example/", QrService.class);
        }

    }
}
