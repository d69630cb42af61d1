package app.retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import p.d0;
import p.o0.c;

import u.h0;
import u.m0.a.h;

public class RetrofitService<I> {
    public volatile I cachedService;
    public final String baseUrl;
    public final Class<I> serviceClass;

    public final I createService() {
        d0.a clientBuilder = new d0.a();
        clientBuilder.b(30L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.u = c.a("timeout", 30L, unit);
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.f = true;
        TimeUnit minutes = TimeUnit.MINUTES;
        clientBuilder.r = c.a("timeout", 5L, minutes);
        d0 client = new d0(clientBuilder);
        h0.b retrofitBuilder = new h0.b();
        retrofitBuilder.a(baseUrl);
        h callAdapterFactory = new h(null, false);
        retrofitBuilder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        u.n0.a.a converterFactory = u.n0.a.a.a();
        retrofitBuilder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        retrofitBuilder.a(client);
        Object service = retrofitBuilder.a().a(serviceClass);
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
