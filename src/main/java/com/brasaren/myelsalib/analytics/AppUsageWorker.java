/*
 * Sends one usage record to the tracking service as a WorkManager task and maps the outcome to a
 * Result. The user id and start time come from input data as strings, and the API is called
 * synchronously. A non-2xx reply leads to retry. Missing input, an unparseable id and any thrown
 * error end in failure, so none of them is retried.
 */
package com.brasaren.myelsalib.analytics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.tracking.api.UserTrackingApi;
import app.tracking.api.Usage;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class AppUsageWorker extends Worker {
    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        String userIdText = getInputData().getString("user_id");
        String startTime = getInputData().getString("user_start_time");
        try {
            if (!(userIdText == null || userIdText.length() == 0)) {
                if (!(startTime == null || startTime.length() == 0)) {
                    // A non-numeric id such as "12a" throws NumberFormatException, which the catch
                    // below turns into failure.
                    int userId = Integer.parseInt(userIdText);
                    Usage usage = new Usage(startTime, userId, null, 4);
                    usage.toString();
                    retrofit2.Response<ResponseBody> response = ((UserTrackingApi) UserTrackingApi.SERVICE.getService()).trackUser(usage).execute();
                    // A non-2xx reply is retried.
                    if (!response.isSuccessful()) {
                        return ListenableWorker.Result.retry();
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        // Reading the body as a string consumes it; its content is discarded.
                        body.string();
                    }
                    ListenableWorker.Result success = ListenableWorker.Result.success();
                    Intrinsics.checkNotNullExpressionValue(success, "Result.success()");
                    return success;
                }
                // Both throws land in the catch below, so empty or missing input yields failure
                // rather than retry.
                throw new IllegalStateException("Invalid start time".toString());
            }
            throw new IllegalStateException("Invalid user id".toString());
        } catch (Exception e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "Result.failure()");
            return failure;
        }
    }

    public AppUsageWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
