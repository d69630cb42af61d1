package app.network;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import p.k0;

import u.d;
import u.f;
import u.g0;

public final class DeviceTokenCallback implements f<k0> {

    public final String token;
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public void a(d<k0> call, Throwable t) {
        this.completer.set(ListenableWorker.Result.failure());

        StringBuilder message = new StringBuilder();
        message.append("failed to send token - ");
        message.append(this.token);
        v.a.a.d.a(t, message.toString(), new Object[0]);
    }

    @Override
    public void a(d<k0> call, g0<k0> response) {
        StringBuilder message = new StringBuilder();
        message.append("Successfully token sent - ");
        message.append(this.token);
        v.a.a.d.a(message.toString(), new Object[0]);
        this.completer.set(ListenableWorker.Result.success());
    }

    public DeviceTokenCallback(String token, CallbackToFutureAdapter.Completer completer) {
        this.token = token;
        this.completer = completer;
    }
}
