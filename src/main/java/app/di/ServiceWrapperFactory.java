package app.di;

import app.mylibrary.data.ApiService;
import app.mylibrary.data.LibraryRepository;

import o.x.b.p_2;
import o.x.c.j_2;
import o.x.c.k_2;
import o.x.c.s_2;

public final class ServiceWrapperFactory extends k_2 implements p_2 {
    public static final ServiceWrapperFactory INSTANCE = new ServiceWrapperFactory();

    public ServiceWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        r.b.c.n.a scope = (r.b.c.n.a) obj;
        r.b.c.k.a parameters = (r.b.c.k.a) obj2;
        j_2.c(scope, "$receiver");
        j_2.c(parameters, "it");
        // ApiService is registered in the id 2 block of ModuleDeclarations, not beside
        // LibraryRepository, so that block must be loaded as well.
        ApiService apiService = (ApiService) scope.a(s_2.a(ApiService.class), null, null);
        return new LibraryRepository(apiService);
    }
}
