package com.brasaren.myelsalib.analytics;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.tracking.api.UserTrackingApi;
import app.tracking.api.Usage;

import o.x.c.j_2;

import p.k0;

public final class AppUsageTrackingService extends JobIntentService {
    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(Intent intent) {
        j_2.c(intent, "intent");
        String startTime = intent.getStringExtra("user_start_time");
        // A missing user_id extra becomes 0 and is still sent.
        int userId = intent.getIntExtra("user_id", 0);
        j_2.b(startTime, "startTime");
        Usage usage = new Usage(startTime, userId, null, 4);
        usage.toString();
        // Any request failure is caught and printed, so the work ends without rethrowing.
        try {
            k0 body = (k0) ((UserTrackingApi) UserTrackingApi.service.getService()).trackUser(usage).execute().b;
            if (body != null) {
                body.g();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
