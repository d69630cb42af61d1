/*
 * Application entry point. It starts Koin with Android logging at INFO, the application context
 * and the repository, service and api modules, and then plants Timber's debug tree for logging.
 */
package app.startup;

import android.app.Application;

import app.di.DiModules;

import java.util.Arrays;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;

import timber.log.Timber;
import timber.log.Timber.DebugTree;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextFunctionsKt.startKoin(new GlobalContext(), application -> {
            KoinExtKt.androidLogger(application, Level.INFO);
            KoinExtKt.androidContext(application, App.this);
            // The modules are loaded inside startKoin during onCreate, so components created
            // afterwards can have their dependencies resolved.
            application.getKoin().loadModules(Arrays.asList(DiModules.repositoryModule, DiModules.serviceModule, DiModules.apiModule));
            return Unit.INSTANCE;
        });
        Timber.plant(new DebugTree());
    }
}
