/*
 * Reports to the server that a course content item was opened, as a WorkManager job that runs in
 * the foreground and needs a network. createWorkRequest packs the content and course ids into the
 * job's input data and requires a connected network. startWork reads the ids back, promotes the
 * worker to the foreground with the notification from createForegroundInfo, and sends one tracking
 * request with the stored student and institution ids. The returned future does not complete
 * inside startWork but in TrackingCallback, so the job's result depends on that callback resolving
 * the completer.
 */
package com.valnelor.nioseducation.ui.mycourse.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.valnelor.nioseducation.R;

import app.course.data.ContentTrackingRequest;
import app.course.service.ContentTrackingApi;
import app.course.service.TrackingCallback;
import app.coupon.ProfilePreferences;
import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;

public final class ContentTrackingWorker extends ListenableWorker {

    public ContentTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static final ForegroundInfo createForegroundInfo(ContentTrackingWorker worker) {
        Context appContext = worker.getApplicationContext();
        // Notification channels exist only from Android O, so older versions skip channel
        // creation, and NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = appContext.getString(R.string.app_name);
            String description = "acme_channel_to_for_content";
            String cHANNELID = "acme_channel_content_id";
            int imp = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(cHANNELID, name, imp);
            mChannel.setDescription(description);
            NotificationManager mNotificationManager = ViewUtils.getNotificationManager(appContext);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // The channel id must match the one registered above, or on Android O and later the
        // foreground notification has no channel to post to.
        Notification notification = new NotificationCompat.Builder(appContext, "acme_channel_content_id")
                .setContentTitle("Example Education")
                .setContentText("")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();
        return new ForegroundInfo(1213, notification);
    }

    public static final OneTimeWorkRequest createWorkRequest(int courseContentId, int courseId) {
        Data.Builder dataBuilder = new Data.Builder();
        // The keys must match those read in startWork. For example, ids 42 and 7 give input data
        // with courseContentId=42 and course_id=7.
        Pair[] args = new Pair[]{new Pair<>("courseContentId", courseContentId),
                new Pair<>("course_id", courseId)};
        for (Pair arg : args) {
            dataBuilder.put((String) arg.getFirst(), arg.getSecond());
        }
        Data data = dataBuilder.build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ContentTrackingWorker.class)
                .setInputData(data);
        // WorkManager holds the job until a network connection is available.
        builder.setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build());
        return builder.build();
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // The foreground request is issued before the network call is queued, and its returned
            // future is not awaited.
            setForegroundAsync(createForegroundInfo(this));
            // A missing key reads as 0, and that 0 is still sent to the server as the id.
            int courseContentId = getInputData().getInt("courseContentId", 0);
            int courseId = getInputData().getInt("course_id", 0);
            // The callback resolves the completer once the request finishes
            ContentTrackingApi.service.getService().trackContent(new ContentTrackingRequest(
                    ProfilePreferences.getStudentId(getApplicationContext()),
                    courseId,
                    courseContentId,
                    ProfilePreferences.getInstitutionId(getApplicationContext())
            )).enqueue(new TrackingCallback(courseContentId, completer));
            // The value returned here only labels the future for debugging. Completion comes from
            // the callback.
            return Unit.INSTANCE;
        });
    }

}
