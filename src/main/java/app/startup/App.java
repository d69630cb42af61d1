package app.startup;

import android.app.Application;

import java.util.Map;

import m.a.v.d;

import o.p_2;
import o.x.b.l_2;
import o.x.c.k_2;

import r.b.c.c;

import app.DebugTree;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        final class AppDeclaration extends k_2 implements l_2 {
            @Override
            public Object invoke(Object receiver) {
                c application = (c) receiver;
                r.b.c.i.b level = r.b.c.i.b.INFO;
                r.b.c.a koin = application.a;
                koin.b_3 = new r.b.a.b.a(level);
                App context = App.this;
                if (application.a.b_3.a(r.b.c.i.b.INFO)) {
                    r.b.c.i.c logger = application.a.b_3;
                    logger.a(r.b.c.i.b.INFO, "[init] declare Android Context");
                }
                application.a.a(d.c(d.a(false, false, new r.b.a.a.a.b(context), 3)));
                application.a.a(d.c(d.a(false, false, new r.b.a.a.a.d(context), 3)));
                application.a.a(d.c(d.a(false, false, r.b.b.a.b.b.o_3, 3)));
                return p_2.a;
            }

            public AppDeclaration() {
                super(1);
            }
        }
        l_2<c, p_2> appDeclaration = new AppDeclaration();
        c koinApplication = new c(null);
        r.b.c.m.b scopeRegistry = koinApplication.a.a_4;
        // Register the root scope definition
        r.b.c.n.c rootScope = new r.b.c.n.c(r.b.c.n.c.d, true, null, 4);
        Map scopeDefinitions = scopeRegistry.a;
        scopeDefinitions.put(r.b.c.n.c.d.a, rootScope);
        r.b.c.e.a.a(koinApplication);
        appDeclaration.invoke(koinApplication);
        if (koinApplication.a.b_3.a(r.b.c.i.b.DEBUG)) {
            double duration = d.b(new r.b.c.b(koinApplication));
            koinApplication.a.b_3.a("instances started in " + duration + " ms");
        } else {
            koinApplication.a.a();
        }
        v.a.a.a(new DebugTree());
    }
}
