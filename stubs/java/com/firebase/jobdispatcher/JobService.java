// Stand-in for Firebase JobDispatcher's JobService (com.firebase:firebase-jobdispatcher, not served here): a Service
// that the dispatcher starts with ACTION_EXECUTE and the job's extras as the intent's extras. onStartJob runs on the
// main thread; returning false means the job is done, true that it goes on until it calls jobFinished. The service
// stops itself once its last job has finished. There is no dispatcher here to reschedule a job.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    private final Set<JobParameters> running = new HashSet<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (running.remove(job) && running.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        if (intent == null || !ACTION_EXECUTE.equals(intent.getAction())) {
            if (running.isEmpty()) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        JobParameters job = new JobParameters() {
            @Override
            public Bundle getExtras() {
                return extras;
            }

            @Override
            public String toString() {
                return "JobParameters{extras=" + extras + "}";
            }
        };
        running.add(job);
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
