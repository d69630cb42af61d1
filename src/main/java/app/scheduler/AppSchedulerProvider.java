package app.scheduler;

import m.a.p_2;

public final class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public p_2 ioThread() {
        p_2 io = m.a.a0.a.c_4;
        return io;
    }

    @Override
    public p_2 mainThread() {
        p_2 main = m.a.u.b.a.a();
        return main;
    }
}
