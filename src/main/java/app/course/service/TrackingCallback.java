/*
 * Retrofit callback that turns a content-tracking request's outcome into a WorkManager result
 * through a CallbackToFutureAdapter completer, logging the content id each time. A thrown error
 * completes with failure, a reply outside 2xx with retry, and a 2xx reply with success.
 */
package app.course.service;

import timber.log.Timber;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TrackingCallback implements Callback<ResponseBody> {
    public final int contentId;
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A thrown error, such as a network fault, ends the work as failure, so WorkManager does
        // not retry it, unlike an HTTP error reply.
        this.completer.set(ListenableWorker.Result.failure());
        Timber.d(t, "failed to track content - " + this.contentId, new Object[0]);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // isSuccessful holds only for codes 200 to 299. A 500 reply, for example, asks WorkManager
        // to run the work again.
        if (!response.isSuccessful()) {
            Timber.d("failed to track content - " + this.contentId + ", code " + response.code(), new Object[0]);
            this.completer.set(ListenableWorker.Result.retry());
            return;
        }
        Timber.d("Successfully tracked content - " + this.contentId, new Object[0]);
        this.completer.set(ListenableWorker.Result.success());
    }

    public TrackingCallback(int contentId, CallbackToFutureAdapter.Completer completer) {
        super();
        this.contentId = contentId;
        this.completer = completer;
    }
}
