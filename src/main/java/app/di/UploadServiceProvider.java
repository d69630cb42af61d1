package app.di;

import com.valnelor.nioseducation.data.remote.UploadService;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the answer-upload service (UploadService, which StudentUploadWorker asks Koin for): the upload host the app's
 * other uploads use (app.upload.api.UploadApi), with the library clients' 60-second timeouts.
 */
public final class UploadServiceProvider extends Lambda implements Function2 {
    public static final UploadServiceProvider INSTANCE = new UploadServiceProvider();

    public UploadServiceProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS).build();
        return new Retrofit.Builder().baseUrl("http://api.example:8080/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(UploadService.class);
    }
}
