/*
 * Downloads one video over HTTP in a background job, saves it to the app's movies directory, and
 * records the file path as a download row in the database. startDownload queues the work.
 * onHandleWork reads the intent extras into the contentId and videoUrl fields, posts the first
 * notification and a status 1 broadcast, then fetches the body and passes it to downloadVideoBody.
 * That method streams the bytes to disk, reports progress about once per second through
 * updateProgress, and ends in either saveContentDetails followed by completeDownload, or in
 * failDownload. Every notification uses id 2002 and every broadcast uses one action, with status 1
 * for in progress, 2 for done and 4 for failure.
 */
package com.valnelor.nioseducation.ui.downloads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.R;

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
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * This intent download the video content from server and saves
 * this path in database. It also update the user on progress via local broadcast.
 */
public final class LiveClassDownloadService extends JobIntentService {

	/**
	 * Both fields are overwritten at the start of each onHandleWork call and read later by
	 * completeDownload, updateProgress and saveContentDetails, so they describe the job now
	 * running.
	 */
	public String contentId = "";
	public String videoUrl = "";

	/**
	 * Built from DecimalFormatProvider only on first access, which happens in updateProgress,
	 * where the value is cast to DecimalFormat.
	 */
	public final Lazy decimalFormat;


	/**
	 * Set in onHandleWork before the fetch; completeDownload and updateProgress reuse this
	 * builder, so they depend on onHandleWork having created it first.
	 */
	public NotificationCompat.Builder notificationBuilder;

	public LocalBroadcastManager broadcastManager;

	public LiveClassDownloadService() {
		new ArrayList<>();
		decimalFormat = LazyKt.lazy(DecimalFormatProvider.INSTANCE);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored in onCreate, which the service runs before onHandleWork, so every later broadcast
		// can use it.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		this.broadcastManager = localBroadcastManager;
	}

	@Override
	public void onHandleWork(@NonNull Intent intent) {
		// This extra carries the URL that startDownload passes as videoPath; a missing extra
		// becomes an empty string, which sends the job to the error branch below.
		String activityId = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY");
		this.videoUrl = activityId != null ? activityId : "";

		ArrayList<DownloadContent> media = intent.getParcelableArrayListExtra("com.valnelor.nioseducation:EXTRA_CONTENT_MEDIA");
		// Throws NullPointerException when the media extra is absent, ending the job before any
		// notification is shown.
		Objects.requireNonNull(media);
		String contentId = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID");
		this.contentId = contentId != null ? contentId : "";
		CharSequence charSequence = this.videoUrl;
		// An empty URL skips the network entirely and only broadcasts status 4 with a fixed
		// message.
		if (charSequence != null && charSequence.length() > 0) {
			String videoUrl = this.videoUrl;
			Timber.i("Preparing to download content: Live Class Content", new Object[0]);
			Timber.i("Video url: " + videoUrl, new Object[0]);

			// Notification channels exist only from API 26 on, so the channel is created only
			// there, once per job.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("channed:downloader", "Important Downloader",
						NotificationManager.IMPORTANCE_LOW);
				channel.setDescription("Manages notification from downloader");
				NotificationManager notificationManager = ViewUtils.getNotificationManager(this);
				notificationManager.createNotificationChannel(channel);
			}

			// Ongoing and not auto-cancelled so the user cannot swipe it away mid-download;
			// setOnlyAlertOnce keeps the repeated progress updates silent.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(LiveClassDownloadService.this, "channed:downloader")
					.setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
					.setContentTitle("Download")
					.setContentText("Connecting to server...")
					.setAutoCancel(false)
					.setOngoing(true)
					.setOnlyAlertOnce(true);

			this.notificationBuilder = builder;

			NotificationManager notificationManager2 = ViewUtils.getNotificationManager(LiveClassDownloadService.this);
			notificationManager2.notify(2002, this.notificationBuilder.build());
			LocalBroadcastManager broadcastManager = this.broadcastManager;
			Intent startIntent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
			// Status 1 with progress 0 tells listeners the download has started.
			startIntent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1);
			startIntent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", 0);

			broadcastManager.sendBroadcast(startIntent);

			ContentService contentService =
					new Retrofit.Builder()
							.baseUrl("http://content.example:8080/")
							.build()
							.create(ContentService.class);
			// execute() runs the request synchronously on the job's worker thread rather than
			// through a callback.
			try {
				Response<ResponseBody> response = contentService.fetchContent(videoUrl)
						.execute();
				downloadVideoBody(response.body());
			} catch (Exception exc) {
				Timber.e(exc);
				int err = R.string.err_empty_data;
				// Maps the exception type to a user message. Connect and timeout errors give the
				// no-internet text, an unknown host gives the server-host text, and anything else
				// keeps the empty-data text. IOExceptions rethrown from downloadVideoBody also
				// land here, with no file path to delete.
				if (exc instanceof ConnectException || exc instanceof SocketTimeoutException || exc instanceof TimeoutException) {
					err = R.string.msg_no_internet;
				} else if (exc instanceof UnknownHostException) {
					err = R.string.err_server_host;
				}

				failDownload(null, ViewUtils.getString(LiveClassDownloadService.this, err));
			}

		} else {
			LocalBroadcastManager broadcastManager2 = this.broadcastManager;
			Intent errorIntent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
			errorIntent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4);
			errorIntent.putExtra("com.valnelor.nioseducation:EXTRA_ERROR_MSG", "Unable to download content. Please try again later.");

			broadcastManager2.sendBroadcast(errorIntent);
		}
	}


	/**
	 * A null body skips all file work and goes straight to failDownload with "Content file not
	 * found".
	 */
	public final void downloadVideoBody(ResponseBody responseBody) throws IOException {
		if (responseBody != null) {

			// App-specific external movies directory; it is created when it does not yet exist.
			File downloadsDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);

			if (downloadsDir != null && !downloadsDir.exists()) {
				downloadsDir.mkdirs();
			}

			BufferedInputStream inputStream = new BufferedInputStream(responseBody.source().inputStream(), 8192);
			// The file name is the current time in milliseconds, with no extension.
			File videoFile = new File(downloadsDir, String.valueOf(System.currentTimeMillis()));
			FileOutputStream outputStream;
			try {
				// If the output file cannot be opened, the input stream is closed before
				// rethrowing, so the error reaches the catch in onHandleWork.
				outputStream = new FileOutputStream(videoFile);
			} catch (IOException e) {
				inputStream.close();
				throw e;
			}

			try {
				int bytesRead;
				long downloadedBytes = 0L;
				// OkHttp returns -1 when the length is unknown, which is why progress is guarded
				// on totalSize > 0 below.
				long totalSize = responseBody.contentLength();


				byte[] data = new byte[4096];

				int count = 1;
				long time = System.currentTimeMillis();

				while ((bytesRead = inputStream.read(data)) != -1) {
					downloadedBytes += bytesRead;
					// Multiplying in long before dividing keeps large files from overflowing. For
					// example, 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
					// An unknown length keeps progress at 0.
					int progress = totalSize > 0 ? (int) ((downloadedBytes * 100) / totalSize) : 0;

					long now = System.currentTimeMillis();
					// The threshold is measured from the start time and grows with count: the
					// first report comes after more than 1 s, the next after more than 2 s in
					// total, and so on. A read that stalls for several seconds still yields only
					// one report, because count advances by one per report.
					if ((now - time) > (count * 1000)) {
						// publish progress about once per second
						count++;

						DownloadProgress downloadProgress = new DownloadProgress();
						downloadProgress.totalFileSize = totalSize;

						downloadProgress.currentFileSize = downloadedBytes;
						downloadProgress.progress = progress;

						updateProgress(downloadProgress);
					}

					Timber.d("Downloading progress: " + progress, new Object[0]);
					outputStream.write(data, 0, bytesRead);
				}

				// after download completion save the content details

				saveContentDetails(videoFile.getAbsolutePath());

				// The database row is written before the status 2 broadcast, so listeners that
				// receive the content id can already find the saved entry.
				completeDownload();
				outputStream.flush();
			} catch (Exception ex) {
				Timber.e(ex);
				// Any failure in the copy loop or the database insert deletes the partial file
				// through its path.
				failDownload(videoFile.getAbsolutePath(), "Error while downloading file.");
			} finally {
				// Both streams are closed whether the copy succeeded or failed.
				inputStream.close();
				outputStream.close();
			}
		} else {
			failDownload(null, "Content file not found");
		}
	}


	/**
	 * Cancels id 2002, then posts it again from the same builder with the progress bar removed and
	 * the ongoing flag cleared, so the completion notice can be dismissed.
	 */
	public final void completeDownload() {
		NotificationManager notificationManager = ViewUtils.getNotificationManager(this);
		notificationManager.cancel(2002);

		// Build and display DownloadCompleted notification in the Notification Bar instance
		this.notificationBuilder.setProgress(0, 0, false);
		this.notificationBuilder.setContentText("File download complete");
		this.notificationBuilder.setAutoCancel(true);
		this.notificationBuilder.setOngoing(false);
		NotificationManager notificationManager2 = ViewUtils.getNotificationManager(this);
		notificationManager2.notify(2002, this.notificationBuilder.build());
		LocalBroadcastManager broadcastManager = this.broadcastManager;
		Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
		intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 2);
		intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", this.contentId);

		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * A null or empty path means there is no file to remove. The status 4 broadcast carries the
	 * error text, and a failure to delete is only logged.
	 */
	public final void failDownload(String path, String error) {
		NotificationManager notificationManager = ViewUtils.getNotificationManager(this);
		notificationManager.cancel(2002);


		LocalBroadcastManager broadcastManager = this.broadcastManager;
		Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
		intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4);
		intent.putExtra("com.valnelor.nioseducation:EXTRA_ERROR_MSG", error);

		broadcastManager.sendBroadcast(intent);

		boolean isEmptyPath = true;
		if (path != null) {
			CharSequence charSequence = path;
			if (!(charSequence == null || charSequence.length() == 0)) {
				isEmptyPath = false;
			}
		}

		if (!isEmptyPath) {
			try {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception exc) {
				Timber.w(exc);
			}
		}
	}

	/**
	 * The text reads "Downloading file current/total unit". Both sizes are formatted by
	 * DownloadProgress with the shared DecimalFormat, and the unit comes from totalSizeUnit.
	 */
	public final void updateProgress(DownloadProgress downloadProgress) {
		// Update the progress to all
		this.notificationBuilder.setProgress(100, downloadProgress.progress, false);

		this.notificationBuilder.setContentText("Downloading file " + downloadProgress.formatCurrentSize((DecimalFormat) this.decimalFormat.getValue()) + '/' + downloadProgress.formatTotalSize((DecimalFormat) this.decimalFormat.getValue()) + ' ' + downloadProgress.totalSizeUnit());
		NotificationManager notificationManager = ViewUtils.getNotificationManager(this);
		notificationManager.notify(2002, this.notificationBuilder.build());

		LocalBroadcastManager broadcastManager = this.broadcastManager;
		Intent intent = new Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
		intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", downloadProgress.progress);
		intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", this.contentId);
		intent.putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1);

		broadcastManager.sendBroadcast(intent);
	}


	/**
	 * Name and type are fixed values, and detailId is the save time in milliseconds. The insert
	 * runs synchronously on the job thread.
	 */
	public final void saveContentDetails(String path) {
		Timber.i("Content video saved: " + path, new Object[0]);
		DownloadContent content = new DownloadContent();
		content.videoPath = path;
		content.contentId = this.contentId;

		content.name = "Live Class Content";
		content.contentType = "Video";

		content.detailId = String.valueOf(System.currentTimeMillis());

		AppDatabase.Companion.getInstance(getApplication()).downloadDao().insertItem(content);
		Timber.i("Content detail saved in database.", new Object[0]);
	}

	/**
	 * Only clears the download notification when the app's task is removed.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		NotificationManager notificationManager = ViewUtils.getNotificationManager(LiveClassDownloadService.this);
		notificationManager.cancel(2002);
	}

	/**
	 * JobIntentService requires one job id for all work queued to this class; the value 2002
	 * matches the notification id used throughout.
	 */
	public static final void startDownload(@NonNull Context context, @NonNull String videoPath, @NonNull String contentId, @NonNull ArrayList<DownloadContent> media) {
		Intent intent = new Intent();
		intent.putExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY", videoPath);
		intent.putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId);
		intent.putParcelableArrayListExtra("com.valnelor.nioseducation:EXTRA_CONTENT_MEDIA", media);

		JobIntentService.enqueueWork(context, LiveClassDownloadService.class, 2002, intent);
	}
}
