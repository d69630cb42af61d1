/*
 * Builds GarriLorRepository for Koin by resolving LiveClassApi from the same scope and passing it
 * to the repository constructor. The parameters argument is null-checked but never read.
 */
package app.di;

import app.garrilor.data.LiveClassApi;
import app.garrilor.data.GarriLorRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiRepositoryProvider extends Lambda implements Function2 {
    public static final ApiRepositoryProvider INSTANCE = new ApiRepositoryProvider();

    public ApiRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier and no parameters, so it takes the unnamed LiveClassApi
        // Single. If that definition is not loaded, Koin throws instead of returning null.
        LiveClassApi liveClassApi = (LiveClassApi) scope.get(Reflection.getOrCreateKotlinClass(LiveClassApi.class), null, null);
        return new GarriLorRepository(liveClassApi);
    }
}
