/*
 * Exposes three Koin modules, each built from one ModuleDeclarations instance with eager creation
 * and overriding off. serviceModule resolves ApiService from repositoryModule.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DiModules {
    public static final Module repositoryModule = ModuleKt.module(false, false, ModuleDeclarations.repositoryDefinition);
    public static final Module serviceModule = ModuleKt.module(false, false, ModuleDeclarations.serviceDefinition);
    public static final Module apiModule = ModuleKt.module(false, false, ModuleDeclarations.apiDefinition);
}
