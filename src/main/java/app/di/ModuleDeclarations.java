/*
 * Registers Koin bean definitions; the id given at construction picks which set invoke adds to the
 * module passed in. Each block repeats one pattern: take the module's root scope, make options
 * with override and eager creation off, build a BeanDefinition naming the type, its provider
 * lambda and a Kind, then save it. Single definitions are created once and reused, while Factory
 * definitions are created anew on every lookup. Providers resolve their dependencies at lookup
 * time, so a dependency across modules needs both modules loaded but no particular loading order.
 */
package app.di;

import app.garrilor.data.LiveClassApi;
import app.garrilor.data.LiveClassRepository;
import app.garrilor.data.GarriLorRepository;
import app.garrilor.data.GarriLorViewModel;
import app.mylibrary.data.ApiService;
import app.mylibrary.data.LibraryDataSource;
import app.mylibrary.data.LibraryRepository;
import app.mylibrary.data.LibraryViewModel;
import app.startup.LegacyApi;
import com.valnelor.nioseducation.data.remote.UploadService;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.dsl.DefinitionBindingKt;

public final class ModuleDeclarations extends Lambda implements Function1 {
    /**
     * id 0 registers LibraryRepository, also bound as LibraryDataSource, and LibraryViewModel;
     * building the repository needs ApiService, which id 2 registers.
     */
    public static final ModuleDeclarations serviceDefinition = new ModuleDeclarations(0);
    /**
     * id 1 registers LiveClassApi, GarriLorRepository bound as LiveClassRepository, and
     * GarriLorViewModel, whose dependencies all resolve within this one block.
     */
    public static final ModuleDeclarations apiDefinition = new ModuleDeclarations(1);
    /**
     * id 2 registers LegacyApi, ApiService and UploadService, all as Singles.
     */
    public static final ModuleDeclarations repositoryDefinition = new ModuleDeclarations(2);
    // Selects which module's declarations this instance registers.
    public final int id;

    public ModuleDeclarations(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$receiver");
                ServiceWrapperFactory repositoryFactory = ServiceWrapperFactory.INSTANCE;
                ScopeDefinition repositoryScope = module.getRootScope();
                Options repositoryOptions = module.makeOptions(false, false);
                List<KClass<?>> repositorySecondaryTypes = CollectionsKt.emptyList();
                // Kind.Single: the first lookup runs ServiceWrapperFactory, and the resulting
                // LibraryRepository is reused for every later lookup of it or of its bound type.
                BeanDefinition repositoryBean = new BeanDefinition(repositoryScope, Reflection.getOrCreateKotlinClass(LibraryRepository.class), null,
                        repositoryFactory, Kind.Single, repositorySecondaryTypes, repositoryOptions, new Properties(),
                        new Callbacks());
                // save is called without forcing an override, and the module's override flag is
                // off, so a second definition of the same type and name is rejected instead of
                // replacing this one.
                repositoryScope.save(repositoryBean, false);
                // Binding LibraryDataSource as a secondary type makes ServiceFactory's
                // LibraryDataSource lookup return this same repository instance.
                DefinitionBindingKt.bind(repositoryBean, Reflection.getOrCreateKotlinClass(LibraryDataSource.class));
                ServiceFactory viewModelFactory = ServiceFactory.INSTANCE;
                ScopeDefinition viewModelScope = module.getRootScope();
                Options viewModelOptions = module.makeOptions(false, false);
                List<KClass<?>> viewModelSecondaryTypes = CollectionsKt.emptyList();
                // Kind.Factory: every lookup calls ServiceFactory again and gets a new
                // LibraryViewModel.
                BeanDefinition viewModelBean = new BeanDefinition(viewModelScope, Reflection.getOrCreateKotlinClass(LibraryViewModel.class), null,
                        viewModelFactory, Kind.Factory, viewModelSecondaryTypes, viewModelOptions, new Properties(),
                        new Callbacks());
                viewModelScope.save(viewModelBean, false);
                // Flags this definition as a view model, the marker Koin's androidx view model
                // support sets on its viewModel definitions.
                ModuleExtKt.setIsViewModel(viewModelBean);
                return Unit.INSTANCE;
            }
            case 1: {
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$receiver");
                ApiClientProvider apiClientProvider = ApiClientProvider.INSTANCE;
                ScopeDefinition apiScope = module.getRootScope();
                Options apiOptions = module.makeOptions(false, false);
                List<KClass<?>> apiSecondaryTypes = CollectionsKt.emptyList();
                // As a Single, LiveClassApi's HTTP client and Retrofit proxy are built once and
                // shared by every consumer, including GarriLorRepository below.
                apiScope.save(new BeanDefinition(apiScope, Reflection.getOrCreateKotlinClass(LiveClassApi.class), null, apiClientProvider,
                        Kind.Single, apiSecondaryTypes, apiOptions, new Properties(), new Callbacks()), false);
                ApiRepositoryProvider apiRepositoryProvider = ApiRepositoryProvider.INSTANCE;
                ScopeDefinition repositoryScope = module.getRootScope();
                Options repositoryOptions = module.makeOptions(false, false);
                List<KClass<?>> repositorySecondaryTypes = CollectionsKt.emptyList();
                // GarriLorRepository is built from the LiveClassApi registered just above in
                // this same block.
                BeanDefinition repositoryBean = new BeanDefinition(repositoryScope, Reflection.getOrCreateKotlinClass(GarriLorRepository.class),
                        null, apiRepositoryProvider, Kind.Single, repositorySecondaryTypes, repositoryOptions,
                        new Properties(), new Callbacks());
                repositoryScope.save(repositoryBean, false);
                // RepositoryProvider looks up LiveClassRepository, the type passed with this
                // definition, not GarriLorRepository.
                DefinitionBindingKt.bind(repositoryBean, Reflection.getOrCreateKotlinClass(LiveClassRepository.class));
                RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
                ScopeDefinition viewModelScope = module.getRootScope();
                Options viewModelOptions = module.makeOptions(false, false);
                List<KClass<?>> viewModelSecondaryTypes = CollectionsKt.emptyList();
                // Each GarriLorViewModel lookup runs RepositoryProvider anew, but all of them
                // share the one GarriLorRepository Single.
                BeanDefinition viewModelBean = new BeanDefinition(viewModelScope, Reflection.getOrCreateKotlinClass(GarriLorViewModel.class), null,
                        repositoryProvider, Kind.Factory, viewModelSecondaryTypes, viewModelOptions, new Properties(),
                        new Callbacks());
                viewModelScope.save(viewModelBean, false);
                ModuleExtKt.setIsViewModel(viewModelBean);
                return Unit.INSTANCE;
            }
            case 2: {
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$receiver");
                LegacyApiProvider legacyApiProvider = LegacyApiProvider.INSTANCE;
                ScopeDefinition legacyScope = module.getRootScope();
                Options legacyOptions = module.makeOptions(false, false);
                List<KClass<?>> legacySecondaryTypes = CollectionsKt.emptyList();
                legacyScope.save(new BeanDefinition(legacyScope, Reflection.getOrCreateKotlinClass(LegacyApi.class), null, legacyApiProvider,
                        Kind.Single, legacySecondaryTypes, legacyOptions, new Properties(), new Callbacks()), false);
                DataApiProvider dataApiProvider = DataApiProvider.INSTANCE;
                ScopeDefinition dataScope = module.getRootScope();
                Options dataOptions = module.makeOptions(false, false);
                List<KClass<?>> dataSecondaryTypes = CollectionsKt.emptyList();
                // ApiService lives in this block while its consumer LibraryRepository is
                // registered by id 0, so both modules must be loaded before that repository is
                // first requested.
                dataScope.save(new BeanDefinition(dataScope, Reflection.getOrCreateKotlinClass(ApiService.class), null, dataApiProvider,
                        Kind.Single, dataSecondaryTypes, dataOptions, new Properties(), new Callbacks()), false);
                // The answer upload of the student's library (StudentUploadWorker), beside the library's ApiService.
                dataScope.save(new BeanDefinition(dataScope, Reflection.getOrCreateKotlinClass(UploadService.class), null,
                        UploadServiceProvider.INSTANCE, Kind.Single, CollectionsKt.emptyList(), module.makeOptions(false, false),
                        new Properties(), new Callbacks()), false);
                return Unit.INSTANCE;
            }
            // Reached only by an id other than 0, 1 or 2; throw null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
