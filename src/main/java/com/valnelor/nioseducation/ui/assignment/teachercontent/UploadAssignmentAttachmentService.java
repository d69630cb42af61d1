/*
 * Uploads one local file to S3 in the background and reports the outcome through a notification
 * and a local broadcast. Callers queue work through enqueueUpload, which packs the path,
 * assignment id and role name into an Intent; onHandleWork unpacks it and calls uploadAttachment.
 * That method starts an asynchronous TransferUtility upload and returns, and the anonymous
 * listener then drives progress notifications, a success broadcast carrying the file URL, or a
 * failure broadcast. Every notification uses id 1001, so each one replaces the last.
 */
package com.valnelor.nioseducation.ui.assignment.teachercontent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.api.Institute.InstituteRole;
import app.util.ViewUtils;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.valnelor.nioseducation.R;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.Regex;

import org.jetbrains.anko.AnkoLogger;

/**
 * AnkoLogger supplies the tag used for error logging in onHandleWork.
 */
public final class UploadAssignmentAttachmentService extends JobIntentService implements AnkoLogger {

    /**
     * Holds the enqueue logic; its constructor argument is not used, so null is passed.
     */
    public static final UploadStarter Companion = new UploadStarter(null);

    /**
     * Static entry point that only forwards to Companion; UploadStarter.enqueueUpload builds and
     * queues the Intent.
     */
    public static void enqueueUpload(Context ctx, String assignmentId, InstituteRole userRole, String path) {
        Companion.enqueueUpload(ctx, assignmentId, userRole, path);
    }

    /**
     * Intent extra keys shared by UploadStarter, which writes all three, and onHandleWork, which
     * reads the path and assignment id.
     */
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_ASSIGNMENT = "assignment_id";
    private static final String EXTRA_USER_TYPE = "user_type";

    /**
     * Static bridge the transfer listener uses to post a progress message on the given service.
     */
    public static final void notifyProgress(UploadAssignmentAttachmentService uploadAssignmentAttachmentService, String str) {
        uploadAssignmentAttachmentService.showNotification(str);
    }

    /**
     * Posts or replaces the single upload notification, with str as its body text.
     */
    public final void showNotification(String str) {
        // From API 26 a notification must belong to a channel, so the channel is created on every
        // call; creating one with an existing id does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("upload::channel",
                    ViewUtils.getString(this, R.string.channel_name_upload),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(ViewUtils.getString(this, R.string.channel_desc_upload));
            NotificationManager notificationManager = ViewUtils.getNotificationManager(this);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builderCreateNotificationBuilder = new NotificationCompat.Builder(this, "upload::channel")
                .setContentTitle(ViewUtils.getString(this, R.string.app_name)).setContentText(str)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).setSmallIcon(R.drawable.ic_cloud_upload_white_24dp);
        // The fixed id 1001 makes each call replace the previous notification instead of stacking
        // a new one; auto-cancel removes it when tapped.
        ViewUtils.getNotificationManager(this).notify(1001, builderCreateNotificationBuilder.build());
    }

    /**
     * str is the local file path and str2 the assignment id. Setup errors thrown before the try
     * propagate to onHandleWork. Errors inside the try only show a Toast. Later transfer errors
     * reach onError, which posts a failure notification and broadcast.
     */
    public final void uploadAttachment(String str, final String str2) {
        // Shows 0% before any transfer exists, so the user sees feedback even if the setup below
        // throws.
        showNotification("Start Uploading....               0%");
        TransferUtilityOptions transferUtilityOptions = new TransferUtilityOptions();
        // Allows up to ten transfer threads in this TransferUtility.
        transferUtilityOptions.setTransferThreadPoolSize(10);
        TransferUtility.Builder builderA = TransferUtility.builder();
        builderA.context(getApplicationContext().getApplicationContext());
        AWSMobileClient client = AWSMobileClient.getInstance();
        // Configuration and credentials both come from the shared AWSMobileClient instance.
        builderA.awsConfiguration(client.getConfiguration());
        builderA.s3Client(new AmazonS3Client(AWSMobileClient.getInstance()));
        builderA.transferUtilityOptions(transferUtilityOptions);
        TransferUtility transferUtility = builderA.build();
        try {
            final File file = new File(str);
            // The object key is "uploads/" plus the bare file name, so two local files with the
            // same name map to the same key. upload returns at once; the transfer runs on the
            // utility's threads and reports through the listener registered next.
            TransferObserver transferObserverA = transferUtility.upload("uploads/" + file.getName(), file);
            transferObserverA.setTransferListener(new TransferListener() {
                @Override
                public void onError(int id, Exception ex) {
                    // Logs the failure in two forms, then hands it to broadcastUploadFailure for
                    // the user-facing notification and the status-2 broadcast.
                    ex.printStackTrace();
                    Log.e("MyTag", ex.getLocalizedMessage() + ex.getMessage() + " id " + id + " ex = " + ex.toString());
                    broadcastUploadFailure(ex);
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // The percentage comes from float division and then truncation, so 512 of 2048
                    // bytes gives 25. With bytesTotal 0, 0/0 is NaN and casts to 0, while a
                    // positive count over 0 is Infinity and casts to Integer.MAX_VALUE, which
                    // lands in the completed branch.
                    int i = (int) ((float) bytesCurrent / bytesTotal * 100);
                    // Below 100 the text uses the in-progress wording; 100 or more switches to the
                    // completed wording.
                    if (i < 100) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Uploading....               ");
                        sb.append(i);
                        sb.append('%');
                        notifyProgress(UploadAssignmentAttachmentService.this, sb.toString());
                        return;
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Upload Completed....        ");
                    sb2.append(i);
                    sb2.append('%');
                    notifyProgress(UploadAssignmentAttachmentService.this, sb2.toString());
                }

                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED broadcasts here; a failed transfer reports through onError, so
                    // listeners see status 1 only on success.
                    if (TransferState.COMPLETED == state) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
                        Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
                        // Status 1 marks success; broadcastUploadFailure and onHandleWork send 2
                        // for failure.
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 1);
                        StringBuilder sb = new StringBuilder();
                        // Built from the same file name as the object key, so "my  notes.pdf"
                        // becomes ".../uploads/my+notes.pdf".
                        sb.append("http://files.example/uploads/");
                        String name = file.getName();
                        // Whitespace runs in the file name become '+' in the public URL.
                        sb.append(new Regex("\\s+").replace(name, "+"));
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL", sb.toString());
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_NAME", "");
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_SIZE", "0");
                        // This key carries the assignment id passed in as str2.
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_USER", str2);
                        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(UploadAssignmentAttachmentService.this, R.string.msg_file_update));
                        localBroadcastManager.sendBroadcast(intent);
                    }
                }
            });
        } catch (Exception e3) {
            Toast toastMakeText = Toast.makeText(this, e3.toString(), Toast.LENGTH_SHORT);
            toastMakeText.show();
        }
    }

    /**
     * Failure path for the transfer listener: replaces the notification with "Upload failed" and
     * broadcasts status 2 with a message chosen by exception type.
     */
    private void broadcastUploadFailure(Exception e) {
        showNotification("Upload failed");
        int i = R.string.err_profile_image;
        // Connection refusals and timeouts map to the no-internet message and an unresolved host
        // maps to the server-host message; anything else keeps the err_profile_image default. A
        // SocketTimeoutException, for example, yields msg_no_internet.
        if ((e instanceof ConnectException) || (e instanceof SocketTimeoutException) || (e instanceof TimeoutException)) {
            i = R.string.msg_no_internet;
        } else if (e instanceof UnknownHostException) {
            i = R.string.err_server_host;
        }
        Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(this, i));
        intent.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public String getLoggerTag() {
        // Uses AnkoLogger's default tag for this class.
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Reads the extras written by UploadStarter under the same keys.
        String stringExtra = intent.getStringExtra(EXTRA_FILE_PATH);
        String str = stringExtra;
        // new File(null) throws NullPointerException here, outside the try, so a missing path
        // extra ends the work with no failure broadcast.
        new File(str);
        String stringExtra2 = intent.getStringExtra(EXTRA_ASSIGNMENT);
        try {
            // Only exceptions thrown synchronously during setup reach the catch; once the transfer
            // has started, failures arrive through the listener instead.
            uploadAttachment(str, stringExtra2);
        } catch (Exception e2) {
            e2.printStackTrace();
            String tag = getLoggerTag();
            // The error line is logged only when the tag is loggable at ERROR level; the stack
            // trace above is printed either way.
            if (Log.isLoggable(tag, Log.ERROR)) {
                String message = e2.getLocalizedMessage();
                Log.e(tag, message == null ? "null" : message);
            }
            // Uses the same exception-to-message mapping and status 2 as broadcastUploadFailure,
            // here for errors thrown before a transfer begins.
            showNotification("Upload failed");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent intent2 = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
            int i = R.string.err_profile_image;
            if ((e2 instanceof ConnectException) || (e2 instanceof SocketTimeoutException) || (e2 instanceof TimeoutException)) {
                i = R.string.msg_no_internet;
            } else if (e2 instanceof UnknownHostException) {
                i = R.string.err_server_host;
            }
            intent2.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(this, i));
            intent2.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            localBroadcastManager.sendBroadcast(intent2);
        }
    }

    public interface UploadCallback {
        void onUploadError(String result);

        void onUploadResult(String str, String str2, String str3, String str4, String str5);
    }

    public static final class UploadStarter {

        public UploadStarter(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void enqueueUpload(Context ctx, String assignmentId,
                                        InstituteRole userRole, String path) {
            // The Intent names no component; enqueueWork routes it to this service under job id
            // 1001. userRole must be non-null because its name() is read.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_FILE_PATH, path);
            intent.putExtra(EXTRA_ASSIGNMENT, assignmentId);
            intent.putExtra(EXTRA_USER_TYPE, userRole.name());
            JobIntentService.enqueueWork(ctx, UploadAssignmentAttachmentService.class, 1001,
                    intent);
        }
    }
}
