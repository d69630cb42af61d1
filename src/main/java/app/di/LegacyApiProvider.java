/*
 * Builds the LegacyApi Retrofit proxy for Koin, in the same steps as the other API providers. It
 * creates its own OkHttpClient with 60-second read and connect timeouts, puts a Retrofit instance
 * over that client with a Gson converter, and returns a generated implementation of the interface.
 * The parameters are checked but unused.
 */
package app.di;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.startup.LegacyApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LegacyApiProvider extends Lambda implements Function2 {
    public static final LegacyApiProvider INSTANCE = new LegacyApiProvider();

    public LegacyApiProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        // Because this client is built here, LegacyApi keeps a connection pool apart from
        // ApiService and LiveClassApi, even though all three use the same timeouts and base URL.
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://backend.example/");
        retrofitBuilder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(Objects.requireNonNull(converterFactory, "factory == null"));
        return (LegacyApi) retrofitBuilder.build().create(LegacyApi.class);
    }
}
