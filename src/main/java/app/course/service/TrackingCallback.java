package app.course.service;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import o.x.c.j_2;

import p.k0;

import u.f;
import u.g0;

public final class TrackingCallback implements f<k0> {
    public final int contentId;
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public void a(u.d<k0> call, Throwable t) {
        j_2.c(call, "call");
        j_2.c(t, "t");
        this.completer.set(ListenableWorker.Result.failure());
        v.a.a.d.a(t, "failed to track content - " + this.contentId, new Object[0]);
    }

    @Override
    public void a(u.d<k0> call, g0<k0> response) {
        j_2.c(call, "call");
        j_2.c(response, "response");
        v.a.a.d.a("Successfully tracked content - " + this.contentId, new Object[0]);
        this.completer.set(ListenableWorker.Result.success());
    }

    public TrackingCallback(int contentId, CallbackToFutureAdapter.Completer completer) {
        super();
        this.contentId = contentId;
        this.completer = completer;
    }
}
