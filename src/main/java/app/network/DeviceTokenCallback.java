/*
 * Retrofit callback that settles a WorkManager result future for a device-token upload: a
 * transport failure gives failure, a non-2xx response gives retry, and a 2xx response gives
 * success. Each path logs the token through Timber and sets the completer once.
 */
package app.network;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class DeviceTokenCallback implements Callback<ResponseBody> {

    public final String token;
    /**
     * Completer of the future the worker returns; setting it ends that run.
     */
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Failure, not retry, so WorkManager does not rerun the upload after a network exception.
        this.completer.set(ListenableWorker.Result.failure());

        StringBuilder message = new StringBuilder();
        message.append("failed to send token - ");
        message.append(this.token);
        Timber.d(t, message.toString(), new Object[0]);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            Timber.d("failed to send token - " + this.token + " (HTTP " + response.code() + ")", new Object[0]);
            // Retry lets WorkManager schedule the upload again under its backoff policy.
            this.completer.set(ListenableWorker.Result.retry());
            return;
        }
        StringBuilder message = new StringBuilder();
        message.append("Successfully token sent - ");
        message.append(this.token);
        Timber.d(message.toString(), new Object[0]);
        this.completer.set(ListenableWorker.Result.success());
    }

    public DeviceTokenCallback(String token, CallbackToFutureAdapter.Completer completer) {
        this.token = token;
        this.completer = completer;
    }
}
