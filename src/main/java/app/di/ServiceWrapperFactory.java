/*
 * Builds LibraryRepository for Koin by resolving the ApiService Retrofit proxy and passing it to
 * the repository constructor. That proxy is registered by the repositoryDefinition block, not by
 * the serviceDefinition block that registers this factory.
 */
package app.di;

import app.mylibrary.data.ApiService;
import app.mylibrary.data.LibraryRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceWrapperFactory extends Lambda implements Function2 {
    public static final ServiceWrapperFactory INSTANCE = new ServiceWrapperFactory();

    public ServiceWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup has no qualifier or parameters, so it takes the unnamed ApiService Single.
        ApiService apiService = (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        return new LibraryRepository(apiService);
    }
}
