package app.di;

import app.mylibrary.data.LibraryDataSource;
import app.mylibrary.data.LibraryViewModel;

import o.x.b.p_2;
import o.x.c.j_2;
import o.x.c.k_2;
import o.x.c.s_2;

public final class ServiceFactory extends k_2 implements p_2 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        r.b.c.n.a scope = (r.b.c.n.a) obj;
        r.b.c.k.a parameters = (r.b.c.k.a) obj2;
        j_2.c(scope, "$receiver");
        j_2.c(parameters, "it");
        // This resolves by LibraryDataSource, the type given with the LibraryRepository definition
        // in ModuleDeclarations. LibraryViewModel itself is registered as Factory.
        LibraryDataSource libraryDataSource = (LibraryDataSource) scope.a(s_2.a(LibraryDataSource.class), null, null);
        return new LibraryViewModel(libraryDataSource);
    }
}
