/*
 * The two schedulers that Rx chains switch between, so another implementation can replace the
 * Android-bound one.
 */
package app.scheduler;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    @NonNull
    Scheduler mainThread();

    @NonNull
    Scheduler ioThread();
}
