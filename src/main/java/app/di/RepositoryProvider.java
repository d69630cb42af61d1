/*
 * Builds GarriLorViewModel for Koin by resolving a LiveClassRepository and passing it to a new
 * view model. The view model definition is a Factory and the repository a Single, so each call
 * yields a fresh view model around the shared repository.
 */
package app.di;

import app.garrilor.data.LiveClassRepository;
import app.garrilor.data.GarriLorViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryProvider extends Lambda implements Function2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The definition parameters are null-checked but never read, so no construction arguments
        // reach the view model.
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // This looks up LiveClassRepository, the type given with the GarriLorRepository
        // definition in the id 1 block of ModuleDeclarations.
        LiveClassRepository liveClassRepository = (LiveClassRepository) scope.get(Reflection.getOrCreateKotlinClass(LiveClassRepository.class), null, null);
        return new GarriLorViewModel(liveClassRepository);
    }
}
