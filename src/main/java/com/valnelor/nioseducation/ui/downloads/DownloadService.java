/*
 * Downloads one media file for a content item in the background and records it in the local
 * database. onHandleWork unpacks the content, media and activity parcels, posts an ongoing
 * notification and a start broadcast, fetches the file through Retrofit and hands the response
 * body to downloadFile. downloadFile streams the body into app-specific external storage and
 * reports progress through updateProgress about once per elapsed second. It then saves a
 * DownloadContent row and calls showDownloadComplete. Failures in fetching and copying go to
 * handleDownloadFailure, which removes the notification, broadcasts an error and, after a failed
 * copy, deletes the partial file.
 */
package com.valnelor.nioseducation.ui.downloads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.R;

import kotlin.LazyKt;
import app.curriculum.repository.Activity2;
import app.curriculum.repository.MediaItem;
import app.download.room.ContentService;
import app.download.room.DownloadContent;
import app.download.room.DownloadProgress;
import app.util.ViewUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.concurrent.TimeoutException;

import kotlin.Lazy;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import timber.log.Timber;

public final class DownloadService extends JobIntentService {
    public NotificationCompat.Builder mNotificationBuilder;
    /**
     * Set from the content parcel at the start of each job and copied into every broadcast, so
     * receivers can tell which item a status belongs to.
     */
    public String mContentId = "";
    /**
     * The DecimalFormat is built on first use by updateProgress and then reused for every later
     * progress message.
     */
    public final Lazy decimalFormat = LazyKt.lazy(DecimalFormatProvider.INSTANCE);
    /**
     * Obtained in onCreate, which runs before onHandleWork, so every helper below can send
     * broadcasts.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Kept for saveContentToDatabase, which reads the activity's id and name after the copy
     * finishes.
     */
    public Activity2 mActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onHandleWork(Intent data) {
        // The content and media extras must be present, because both are dereferenced below
        // without a null check.
        Parcelable p = data.getParcelableExtra("com.valnelor.nioseducation:EXTRA_CONTENT_DETAIL");
        Activity2.ActivityContentApi contentApi = (Activity2.ActivityContentApi) p;

        p = data.getParcelableExtra("com.valnelor.nioseducation:EXTRA_CONTENT_MEDIA");
        MediaItem media = (MediaItem) p;

        p = data.getParcelableExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY");
        mActivity = (Activity2) p;
        // No image is fetched in this flow, so the image path stored with the row stays empty.
        String imagePath = "";

        mContentId = contentApi.contentId;

        // An empty file path ends the job with no notification, broadcast or database row.
        if (media.getFilePath().length() > 0) {
            Timber.i("Preparing to download content: " + contentApi.name);
            Timber.i("Video url: " + media.getFilePath());

            // Notification channels exist only from Android O onward. Creating a channel that
            // already has this id again on each job is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        "channed:downloader",
                        "Important Downloader",
                        NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("Manages notification from downloader");
                NotificationManager manager = ViewUtils.getNotificationManager(this);
                manager.createNotificationChannel(channel);
            }
            mNotificationBuilder = new NotificationCompat.Builder(this, "channed:downloader")
                    .setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
                    .setContentTitle("Download")
                    .setContentText("Connecting to server...")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);

            NotificationManager manager = ViewUtils.getNotificationManager(this);
            // updateProgress, showDownloadComplete, handleDownloadFailure and onTaskRemoved all
            // reuse this notification id, so each one updates or cancels this single notification.
            manager.notify(2002, mNotificationBuilder.build());
            LocalBroadcastManager localBroadcastManager = this.localBroadcastManager;

            // Status 1 with progress 0 tells receivers the download has started. updateProgress
            // later sends the same status with higher percentages.
            Intent intent2 =
                    new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
            intent2.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1);
            intent2.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", 0);
            intent2.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", mContentId);
            localBroadcastManager.sendBroadcast(intent2);

            String videoUrl = media.getFilePath();
            final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("http://downloads.example:8080/");

            Retrofit retrofit = retrofitBuilder.build();
            ContentService contentService = retrofit.create(ContentService.class);
            try {
                // execute is synchronous, so the whole copy runs on the job's background thread.
                // Retrofit returns a null body for an unsuccessful response, and downloadFile
                // handles that case.
                downloadFile((ResponseBody) contentService.fetchContent(videoUrl).execute().body(), contentApi, media, imagePath);
            } catch (Exception e) {
                Timber.e(e);
                int errorCode = R.string.err_empty_data;
                // Maps the exception to a message. ConnectException, SocketTimeoutException and
                // TimeoutException give msg_no_internet, and UnknownHostException gives
                // err_server_host. Anything else, including an IOException rethrown from
                // downloadFile, keeps err_empty_data.
                if (!(e instanceof ConnectException) &&
                        !(e instanceof SocketTimeoutException) &&
                        !(e instanceof TimeoutException)) {
                    if (e instanceof UnknownHostException) {
                        errorCode = R.string.err_server_host;
                    }
                } else {
                    errorCode = R.string.msg_no_internet;
                }
                // No file path is passed, so this path only clears the notification and broadcasts
                // the message.
                handleDownloadFailure(null, ViewUtils.getString(this, errorCode));
            }
        }
    }

    public final void downloadFile(ResponseBody body, Activity2.ActivityContentApi contentApi, MediaItem media, String imagePath) throws IOException {
        // A null body ends the job with a failure broadcast before any directory or file is
        // touched.
        if (body == null) {
            handleDownloadFailure(null, "Content file not found");
            return;
        }

        String fileType = media.fileType;
        int delay = 1;
        File videoDir;
        // PDFs go to the app's Documents directory and every other type goes to Movies.
        // getExternalFilesDir can return null when shared storage is unavailable.
        if ("pdf".equalsIgnoreCase(fileType)) {
            videoDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            videoDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        }

        if (videoDir != null && !videoDir.exists()) {
            videoDir.mkdirs();
        }

        // The file name comes from the media item. Before anything is written, it is resolved and
        // checked against the directory. A name that climbs out, such as one containing ../,
        // closes the body and fails without creating a file.
        File videoFile = new File(videoDir, media.fileName + "." + media.extension);
        if (!isInsideDirectory(videoDir, videoFile)) {
            body.close();
            handleDownloadFailure(null, "Error while downloading file.");
            return;
        }
        BufferedInputStream in = new BufferedInputStream(body.source().inputStream(), 8192);
        FileOutputStream out;
        // If the output file cannot be opened, both input handles are closed here and the
        // exception propagates to onHandleWork, which maps it to a message.
        try {
            out = new FileOutputStream(videoFile);
        } catch (IOException e) {
            in.close();
            body.close();
            throw e;
        }
        try {
            long total = 0L;
            // OkHttp reports -1 when the response has no length, which keeps the percentage at 0
            // for the whole download.
            long totalFileLength = body.contentLength();
            int count;
            byte[] data = new byte[4096];
            long startTime = System.currentTimeMillis();

            while ((count = in.read(data)) != -1) {
                total += (long) count;

                // within each iteration we calculate the percentage of bytes downloaded
                int percentage = totalFileLength > 0 ? (int) (100 * total / totalFileLength) : 0;

                // once per second (>1000 ms) we notify our observer of the progress
                // through the notification bar
                long duration = System.currentTimeMillis() - startTime;
                // For 512 KB read of a 2048 KB file, the percentage above is 100*512/2048 = 25.
                // Multiplying before dividing keeps integer division from dropping small fractions
                // to zero.
                DownloadProgress downloadProgress = new DownloadProgress(0, 0L, 0L, 7);
                downloadProgress.totalFileSize = totalFileLength;
                // delay counts the whole seconds already reported. The first update fires on the
                // first chunk after 1000 ms, and delay then becomes 2, so the next update needs
                // more than 2000 ms since the start. After a 5 s stall, the following chunks each
                // fire an update until delay catches up.
                if (duration > delay * 1000) {
                    downloadProgress.currentFileSize = total;
                    downloadProgress.progress = percentage;
                    updateProgress(downloadProgress);
                    delay++;
                }
                Timber.d("Downloading progress: " + percentage);
                out.write(data, 0, count);
            }
            // Reached only when read returns -1, which means the whole body was copied.
            saveContentToDatabase(contentApi, media, videoFile.getAbsolutePath(), imagePath);
            showDownloadComplete();
            out.flush();
        } catch (Exception e) {
            Timber.e(e);
            handleDownloadFailure(videoFile.getAbsolutePath(), "Error while downloading file.");
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test. A null directory is treated as the working directory, which matches how new File(null,
     * name) resolves a bare name.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = (dir != null ? dir : new File(".")).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so that a sibling sharing the prefix does not pass. For a
        // directory /data/Movies, /data/Movies2/a.mp4 fails while /data/Movies/a.mp4 passes.
        return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    /**
     * filePath is null when no file should be removed. Otherwise the file at that path is deleted
     * after the error broadcast.
     */
    public final void handleDownloadFailure(String filePath, String errorMsg) {
        // Remove the progress notification.
        ViewUtils.getNotificationManager(this).cancel(2002);

        localBroadcastManager.sendBroadcast(buildErrorIntent(errorMsg));
        // check if download corrupted or error occurred while downloading then delete file if
        // exists and show error messages.
        if (!TextUtils.isEmpty(filePath)) {
            // Deletion problems are only logged, so the error broadcast already sent still stands.
            try {
                File file = new File(filePath);
                //noinspection ResultOfMethodCallIgnored
                if (file.exists()) file.delete();
            } catch (Exception e) {
                Timber.w(e);
            }
        }
    }

    /**
     * Builds the row from the content parcel, the media item and the activity kept in mActivity,
     * then inserts it on this worker thread through the shared database instance.
     */
    public final void saveContentToDatabase(Activity2.ActivityContentApi contentApi, MediaItem media, String videoPath, String imagePath) {
        Timber.i("Content video saved: " + videoPath);
        Timber.i("Content image saved: " + imagePath);

        String contentId = contentApi.contentId;
        String activityId = mActivity.id;
        String activityName = mActivity.name;
        String name = contentApi.name;
        String contentType = media.fileType;
        String detailId = media.detailId;
        String sequence = media.sequenceId;
        DownloadContent item = new DownloadContent(detailId, activityId, activityName, contentId, sequence, name, imagePath, videoPath, contentType, null, 512);
        AppDatabase.Companion.getInstance(getApplication()).downloadDao().insertItem(item);
        Timber.i("Content detail saved in database.");
    }

    /**
     * The ongoing progress notification is cancelled first. It is then reposted under the same id
     * with the bar removed and ongoing turned off, so it stays as a dismissible completion notice.
     */
    public final void showDownloadComplete() {
        ViewUtils.getNotificationManager(this).cancel(2002);

        mNotificationBuilder.setProgress(0, 0, false);
        mNotificationBuilder.setContentText("File download complete");
        mNotificationBuilder.setAutoCancel(true);
        mNotificationBuilder.setOngoing(false);

        NotificationManager manager = ViewUtils.getNotificationManager(this);
        manager.notify(2002, mNotificationBuilder.build());

        LocalBroadcastManager localBroadcastManager = this.localBroadcastManager;
        Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
        // Status 2 is the completion status, and this broadcast carries no progress extra.
        intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 2);
        intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", mContentId);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Status 4 marks an error. The message travels in its own extra so receivers can show it.
     */
    public final Intent buildErrorIntent(String errorMsg) {
        Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
        intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", mContentId);
        intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4);
        intent.putExtra("com.valnelor.nioseducation:EXTRA_ERROR_MSG", errorMsg);
        return intent;
    }

    /**
     * Called from downloadFile's throttled check, after onHandleWork has already set
     * mNotificationBuilder.
     */
    public final void updateProgress(DownloadProgress downloadProgress) {
        mNotificationBuilder.setProgress(100, downloadProgress.progress, false);
        // Both sizes use the shared two-digit DecimalFormat, with one unit label appended after
        // the pair.
        mNotificationBuilder.setContentText("Downloading file " +
                downloadProgress.formatCurrentSize((DecimalFormat) decimalFormat.getValue()) + '/' +
                downloadProgress.formatTotalSize((DecimalFormat) decimalFormat.getValue()) + ' ' +
                downloadProgress.totalSizeUnit());
        NotificationManager manager = ViewUtils.getNotificationManager(this);
        manager.notify(2002, mNotificationBuilder.build());

        LocalBroadcastManager localBroadcastManager = this.localBroadcastManager;
        Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
        intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", downloadProgress.progress);
        intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", mContentId);
        intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Removes the notification when the user clears the app's task.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ViewUtils.getNotificationManager(this).cancel(2002);
    }
}
