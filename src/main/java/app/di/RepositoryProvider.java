package app.di;

import app.garrilor.data.LiveClassRepository;
import app.garrilor.data.LiveClassViewModel;

import o.x.b.p_2;
import o.x.c.j_2;
import o.x.c.k_2;
import o.x.c.s_2;

public final class RepositoryProvider extends k_2 implements p_2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        r.b.c.n.a scope = (r.b.c.n.a) obj;
        r.b.c.k.a parameters = (r.b.c.k.a) obj2;
        j_2.c(scope, "$receiver");
        j_2.c(parameters, "it");
        // This looks up LiveClassRepository, the type given with the GarriLorRepository
        // definition in the id 1 block of ModuleDeclarations.
        LiveClassRepository liveClassRepository = (LiveClassRepository) scope.a(s_2.a(LiveClassRepository.class), null, null);
        return new LiveClassViewModel(liveClassRepository);
    }
}
