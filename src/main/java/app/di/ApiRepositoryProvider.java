package app.di;

import app.garrilor.data.LiveClassApi;
import app.garrilor.data.GarriLorRepository;

import o.x.b.p_2;
import o.x.c.j_2;
import o.x.c.k_2;
import o.x.c.s_2;

public final class ApiRepositoryProvider extends k_2 implements p_2 {
    public static final ApiRepositoryProvider INSTANCE = new ApiRepositoryProvider();

    public ApiRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        r.b.c.n.a scope = (r.b.c.n.a) obj;
        r.b.c.k.a parameters = (r.b.c.k.a) obj2;
        j_2.c(scope, "$receiver");
        j_2.c(parameters, "it");
        // LiveClassApi is registered ahead of this repository in the same id 1 block and is built
        // by ApiClientProvider.
        LiveClassApi liveClassApi = (LiveClassApi) scope.a(s_2.a(LiveClassApi.class), null, null);
        return new GarriLorRepository(liveClassApi);
    }
}
