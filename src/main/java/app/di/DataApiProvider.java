package app.di;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.mylibrary.data.ApiService;

import o.x.b.p_2;
import o.x.c.j_2;
import o.x.c.k_2;

import p.d0;

import u.h0;

public final class DataApiProvider extends k_2 implements p_2 {
    public static final DataApiProvider INSTANCE = new DataApiProvider();

    public DataApiProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        r.b.c.n.a scope = (r.b.c.n.a) obj;
        r.b.c.k.a parameters = (r.b.c.k.a) obj2;
        j_2.c(scope, "$receiver");
        j_2.c(parameters, "it");
        // This is the same setup as ApiClientProvider and LegacyApiProvider, with 60 seconds on
        // both calls. Changes to timeouts or base address must be repeated there.
        d0.a clientBuilder = new d0.a();
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.a(60L, TimeUnit.SECONDS);
        d0 client = new d0(clientBuilder);
        h0.b retrofitBuilder = new h0.b();
        retrofitBuilder.a("https://backend.example/");
        retrofitBuilder.a(client);
        u.n0.a.a converterFactory = u.n0.a.a.a();
        // A null converter factory fails here with the message "factory == null".
        retrofitBuilder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        return (ApiService) retrofitBuilder.a().a(ApiService.class);
    }
}
