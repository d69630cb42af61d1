/*
 * Queues a favorite-content action for WorkManager and sends it to the favorites API when the work
 * runs. createRequest serializes the action to JSON with Gson under the "user_action" input key,
 * and doWork reads that same key back and deserializes it, so both must use the same key and type.
 * A non-2xx reply leads to retry, a thrown exception during the call leads to failure, and missing
 * input leads to success without any call.
 */
package com.brasaren.myelsalib.content;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.favorite.ContentAction;
import app.favorite.FavoriteApi;

import kotlin.jvm.internal.Intrinsics;

public final class ActionWorker extends Worker {
    public ActionWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Built requests carry no constraints or backoff settings of their own; the caller enqueues
     * them.
     */
    public static final OneTimeWorkRequest createRequest(ContentAction contentAction) {
        Intrinsics.checkNotNullParameter(contentAction, "action");
        Data.Builder builder = new Data.Builder();
        String json = new Gson().toJson(contentAction);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        Data data = builder.putString("user_action", json).build();
        Intrinsics.checkNotNullExpressionValue(data, "Data.Builder()\n         \u2026\n                .build()");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ActionWorker.class)
                .setInputData(data).build();
        Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026InputData(params).build()");
        return request;
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        String json = getInputData().getString("user_action");
        // When the key is absent the action stays null, and the check below skips the API call.
        ContentAction contentAction = null;
        if (json != null) {
            // This parse runs before the try, so malformed JSON throws out of doWork instead of
            // becoming failure.
            contentAction = new Gson().fromJson(json, ContentAction.class);
        }
        try {
            // A non-2xx reply is retried; only a thrown exception leads to failure.
            if (contentAction != null && !((FavoriteApi) FavoriteApi.SERVICE.getService()).favoriteContent(contentAction).execute().isSuccessful()) {
                return ListenableWorker.Result.retry();
            }
            // Also reached when no action was supplied, so empty input counts as success.
            ListenableWorker.Result success = ListenableWorker.Result.success();
            Intrinsics.checkNotNullExpressionValue(success, "Result.success()");
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "Result.failure()");
            return failure;
        }
    }
}
