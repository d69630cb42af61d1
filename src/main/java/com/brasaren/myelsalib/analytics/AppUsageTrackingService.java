/*
 * Sends one usage record to the tracking service in a background job: it reads a start time and
 * user id from the intent, builds a Usage, calls the tracking API synchronously and drains the
 * reply body, printing any exception from the call instead of propagating it.
 */
package com.brasaren.myelsalib.analytics;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.tracking.api.UserTrackingApi;
import app.tracking.api.Usage;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class AppUsageTrackingService extends JobIntentService {
    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String startTime = intent.getStringExtra("user_start_time");
        // A missing user id becomes 0, while a missing start time throws at the next check, which
        // sits outside the try below and so is not caught.
        int userId = intent.getIntExtra("user_id", 0);
        Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
        Usage usage = new Usage(startTime, userId, null, 4);
        usage.toString();
        try {
            ResponseBody body = (ResponseBody) ((UserTrackingApi) UserTrackingApi.SERVICE.getService()).trackUser(usage).execute().body();
            if (body != null) {
                body.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
