package app.di;

import app.garrilor.data.LiveClassApi;
import app.garrilor.data.LiveClassRepository;
import app.garrilor.data.GarriLorRepository;
import app.garrilor.data.LiveClassViewModel;
import app.mylibrary.data.ApiService;
import app.mylibrary.data.LibraryDataSource;
import app.mylibrary.data.LibraryRepository;
import app.mylibrary.data.LibraryViewModel;
import app.startup.LegacyApi;

import o.p_2;
import o.x.b.l_2;
import o.x.c.j_2;
import o.x.c.k_2;
import o.x.c.s_2;

/**
 * One class serves as three module bodies, and id picks which types invoke registers. The field
 * names do not match the contents: serviceDefinition holds the library repository and view model,
 * apiDefinition holds the live class types, and repositoryDefinition holds the two API clients.
 */
public final class ModuleDeclarations extends k_2 implements l_2 {
    public static final ModuleDeclarations serviceDefinition = new ModuleDeclarations(0);
    public static final ModuleDeclarations apiDefinition = new ModuleDeclarations(1);
    public static final ModuleDeclarations repositoryDefinition = new ModuleDeclarations(2);
    // Selects which module's declarations this instance registers.
    public final int id;

    public ModuleDeclarations(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only ids 0 to 2 are handled. Any other id reaches throw null, which is a
        // NullPointerException.
        switch (this.id) {
            case 0: {
                r.b.c.j.a module = (r.b.c.j.a) obj;
                j_2.c(module, "$receiver");
                ServiceWrapperFactory repositoryFactory = ServiceWrapperFactory.INSTANCE;
                r.b.c.n.c repositoryScope = module.a;
                r.b.c.f.d repositoryOptions = module.a(false, false);
                o.s.j_2 repositorySecondaryTypes = o.s.j_2.o_3;
                // LibraryRepository is built by ServiceWrapperFactory, which looks up ApiService.
                // That type is registered only in the id 2 block, so serviceModule depends on that
                // block being loaded too.
                r.b.c.f.a repositoryBean = new r.b.c.f.a<>(repositoryScope, s_2.a(LibraryRepository.class), null,
                        repositoryFactory, r.b.c.f.c.Single, repositorySecondaryTypes, repositoryOptions, null, null,
                        384);
                r.b.c.n.c.a(repositoryScope, repositoryBean, false, 2);
                // LibraryDataSource is passed with this definition. ServiceFactory asks for
                // LibraryDataSource, not LibraryRepository, when it builds LibraryViewModel.
                m.a.v.d.a(repositoryBean, s_2.a(LibraryDataSource.class));
                ServiceFactory viewModelFactory = ServiceFactory.INSTANCE;
                r.b.c.n.c viewModelScope = module.a;
                r.b.c.f.d viewModelOptions = module.a(false, false);
                o.s.j_2 viewModelSecondaryTypes = o.s.j_2.o_3;
                // View models use kind Factory, while repositories and API clients here use
                // Single.
                r.b.c.f.a viewModelBean = new r.b.c.f.a<>(viewModelScope, s_2.a(LibraryViewModel.class), null,
                        viewModelFactory, r.b.c.f.c.Factory, viewModelSecondaryTypes, viewModelOptions, null, null,
                        384);
                r.b.c.n.c.a(viewModelScope, viewModelBean, false, 2);
                m.a.v.d.a(viewModelBean);
                return p_2.a;
            }
            case 1: {
                r.b.c.j.a module = (r.b.c.j.a) obj;
                j_2.c(module, "$receiver");
                ApiClientProvider apiClientProvider = ApiClientProvider.INSTANCE;
                r.b.c.n.c apiScope = module.a;
                r.b.c.f.d apiOptions = module.a(false, false);
                o.s.j_2 apiSecondaryTypes = o.s.j_2.o_3;
                r.b.c.n.c.a(apiScope,
                        new r.b.c.f.a<>(apiScope, s_2.a(LiveClassApi.class), null, apiClientProvider,
                        r.b.c.f.c.Single, apiSecondaryTypes, apiOptions, null, null, 384), false, 2);
                ApiRepositoryProvider apiRepositoryProvider = ApiRepositoryProvider.INSTANCE;
                r.b.c.n.c repositoryScope = module.a;
                r.b.c.f.d repositoryOptions = module.a(false, false);
                o.s.j_2 repositorySecondaryTypes = o.s.j_2.o_3;
                // GarriLorRepository is built from the LiveClassApi registered just above in
                // this same block.
                r.b.c.f.a repositoryBean = new r.b.c.f.a<>(repositoryScope, s_2.a(GarriLorRepository.class),
                        null, apiRepositoryProvider, r.b.c.f.c.Single, repositorySecondaryTypes, repositoryOptions,
                        null, null, 384);
                r.b.c.n.c.a(repositoryScope, repositoryBean, false, 2);
                // RepositoryProvider looks up LiveClassRepository, the type passed with this
                // definition, not GarriLorRepository.
                m.a.v.d.a(repositoryBean, s_2.a(LiveClassRepository.class));
                RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
                r.b.c.n.c viewModelScope = module.a;
                r.b.c.f.d viewModelOptions = module.a(false, false);
                o.s.j_2 viewModelSecondaryTypes = o.s.j_2.o_3;
                r.b.c.f.a viewModelBean = new r.b.c.f.a<>(viewModelScope, s_2.a(LiveClassViewModel.class), null,
                        repositoryProvider, r.b.c.f.c.Factory, viewModelSecondaryTypes, viewModelOptions, null, null,
                        384);
                r.b.c.n.c.a(viewModelScope, viewModelBean, false, 2);
                m.a.v.d.a(viewModelBean);
                return p_2.a;
            }
            case 2: {
                r.b.c.j.a module = (r.b.c.j.a) obj;
                j_2.c(module, "$receiver");
                LegacyApiProvider legacyApiProvider = LegacyApiProvider.INSTANCE;
                r.b.c.n.c legacyScope = module.a;
                r.b.c.f.d legacyOptions = module.a(false, false);
                o.s.j_2 legacySecondaryTypes = o.s.j_2.o_3;
                // LegacyApi and ApiService come from separate providers, and each builds its own
                // HTTP client.
                r.b.c.n.c.a(legacyScope,
                        new r.b.c.f.a<>(legacyScope, s_2.a(LegacyApi.class), null, legacyApiProvider,
                        r.b.c.f.c.Single, legacySecondaryTypes, legacyOptions, null, null, 384), false, 2);
                DataApiProvider dataApiProvider = DataApiProvider.INSTANCE;
                r.b.c.n.c dataScope = module.a;
                r.b.c.f.d dataOptions = module.a(false, false);
                o.s.j_2 dataSecondaryTypes = o.s.j_2.o_3;
                r.b.c.n.c.a(dataScope,
                        new r.b.c.f.a<>(dataScope, s_2.a(ApiService.class), null, dataApiProvider,
                        r.b.c.f.c.Single, dataSecondaryTypes, dataOptions, null, null, 384), false, 2);
                return p_2.a;
            }
            default:
                throw null;
        }
    }
}
