package app.scheduler;

import androidx.annotation.NonNull;

import m.a.p_2;

public interface SchedulerProvider {
    @NonNull
    p_2 mainThread();

    @NonNull
    p_2 ioThread();
}
