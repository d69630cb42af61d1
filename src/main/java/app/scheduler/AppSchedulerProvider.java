/*
 * Production SchedulerProvider: background work runs on RxJava's shared io pool, and results are
 * delivered on the Android main looper.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler ioThread() {
        Scheduler io = Schedulers.io();
        return io;
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
