/*
 * Generic lazy holder for a Retrofit implementation of interface I. getService returns a cached
 * instance and builds it on first use through createService. createService wires an OkHttp client
 * with fixed timeouts, the RxJava2 call adapter and the Gson converter to the stored base URL.
 * Subclasses only supply the base URL and the interface class.
 */
package app.retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService<I> {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * service.
     */
    public volatile I cachedService;
    public final String baseUrl;
    public final Class<I> serviceClass;

    /**
     * Builds a new client and Retrofit instance on every call, so callers should go through
     * getService to share one.
     */
    public final I createService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.writeTimeout(30L, unit);
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        TimeUnit minutes = TimeUnit.MINUTES;
        // This cap covers the whole call, retries included, on top of the 30-second connect, read
        // and write limits.
        clientBuilder.callTimeout(5L, minutes);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(Objects.requireNonNull(converterFactory, "factory == null"));
        retrofitBuilder.client(client);
        // Retrofit checks here that serviceClass is an interface and returns a proxy that turns
        // each annotated method into an HTTP call.
        Object service = retrofitBuilder.build().create(serviceClass);
        return (I) service;
    }

    public RetrofitService(String baseUrl, Class<I> serviceClass) {
        this.baseUrl = baseUrl;
        this.serviceClass = serviceClass;
    }

    // Creates the service once, with double-checked locking
    public final I getService() {
        Object service = this.cachedService;
        if (service == null) {
            synchronized (this) {
                // Reads the field again inside the lock, so only the first thread to enter builds
                // the service and later threads reuse the stored one.
                service = this.cachedService;
                if (service == null) {
                    service = createService();
                    this.cachedService = (I) service;
                }
            }
        }
        return (I) service;
    }
}
