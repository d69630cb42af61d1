/*
 * Downloads one file, named by intent extras, from a base URL into the app's external Documents or
 * Movies folder, reports progress through notification 2002 and local broadcasts, and records the
 * finished file in the download database. onHandleWork drives the job: it connects, opens the
 * output file, posts a "Connecting" notification and a status 1 broadcast, then streams bytes,
 * calling updateProgress about once per elapsed second, and on success calls saveContent and then
 * notifyComplete. contentId and notificationBuilder are set in onHandleWork and then read by
 * updateProgress and notifyComplete, so those two may only run after onHandleWork has set both. A
 * failure while streaming cancels the notification, deletes the partial file and broadcasts status
 * 4.
 */
package com.valnelor.nioseducation.ui.mycourse.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.curriculum.repository.Activity2
import app.curriculum.repository.MediaItem
import app.download.room.DownloadContent
import app.download.room.DownloadProgress
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.base.ElsaApplication
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat

/**
 * An [JobIntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class CourseDownloadService : JobIntentService() {

    /**
     * Built in onHandleWork before the first notify, then changed in place by updateProgress and
     * notifyComplete; as a lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * One formatter shared by every size label and passed to DownloadProgress; it keeps at most
     * two fraction digits, so 1.2345 shows as 1.23.
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat()
                .also {
                    it.maximumFractionDigits = 2
                }
    }
    /**
     * Created lazily on first use, which happens inside onHandleWork, after the service has a
     * context.
     */
    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(this) }
    /**
     * Set from the intent at the start of each job; every broadcast carries it so receivers can
     * tell which content a status belongs to.
     */
    private var contentId = ""

    /**
     * Maps the job into one DownloadContent row: the id comes from the media item's detailId, both
     * title and description come from the content name, and the category is fixed to "Course". The
     * DAO insert runs on the calling thread, which here is the worker thread of onHandleWork after
     * the byte loop ends.
     */
    fun saveContent(
            content: Activity2.ActivityContentApi,
            mediaItem: MediaItem,
            videoPath: String?,
            imagePath: String
    ) {
        Timber.d("Content video saved: $videoPath")
        Timber.d("Content image saved: $imagePath")
        val downloadContent = DownloadContent(
                id = mediaItem.detailId,
                title = content.name,
                category = "Course",
                description = content.name,
                sequenceId = mediaItem.sequenceId,
                itemId = content.id,
                imagePath = imagePath,
                mediaPath = videoPath,
                mediaType = mediaItem.fileType
        )

        (application as ElsaApplication).database.downloadDao().insertItem(downloadContent)
        Timber.d("Content detail saved in database.")
    }

    override fun onHandleWork(intent: Intent) {
        // The content id is required, and a missing one throws here; the other extras are read as
        // nullable.
        contentId = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID")!!
        val urlString = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_URL")
        val fileName = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_NAME")
        val fileType = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE")

        // The URL is the base string followed directly by the file name with no separator added,
        // so base "A/" and name "b" give "A/b".
        val url = URL("${urlString!!}$fileName")
        var count: Int
        val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
        // An unreachable server ends the work as a failed answer does, instead of crashing the app.
        val responseCode = try {
            conn.connect()
            conn.responseCode
        } catch (e: java.io.IOException) {
            Timber.e(e)
            return
        }

        // check if response is ok
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // Any code other than 200, including redirects and 206, ends the job silently: no
            // notification, no broadcast and no file exist yet.
            return
        }
        // PDFs go to the app-specific Documents folder and every other type goes to Movies; the
        // match ignores case, and a null type also goes to Movies.
        val externalDirectory = if (fileType.equals("pdf", true)) {
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        } else {
            getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        }
        if (externalDirectory != null && externalDirectory.exists().not()) {
            externalDirectory.mkdirs()
        }

        // input stream to read file - with 8k buffer
        val input: InputStream = BufferedInputStream(conn.inputStream, 8192)
        // Output stream to write file
        val file = File(externalDirectory, "$fileName.$fileType")
        val output = FileOutputStream(file)
        Timber.d("Preparing to download content: $fileName")
        Timber.d("Video url: $url")
        // Second incremental time
        var seconds = 1
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id. Registering an id that already exists does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "channed:downloader"
            val descriptionText = "Manages notification from downloader"
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(name, "Important Downloader", importance)
            mChannel.description = descriptionText
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        // Ongoing, not auto-cancelled and alerting only once, so each progress update to the same
        // id 2002 replaces the notification silently.
        notificationBuilder = NotificationCompat.Builder(this, "channed:downloader")
                .setSmallIcon(R.drawable.ic_cloud_download_white_24dp)
                .setContentTitle("Download")
                .setContentText("Connecting to server...")
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(2002, notificationBuilder.build())

        // Status 1 with progress 0 marks the start; updateProgress later sends the same status
        // with a real percent.
        Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
            putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1)
            putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", 0)
            putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId)
            broadcastManager.sendBroadcast(this)
        }
        try {
            // File Length
            val length = conn.contentLength.toLong()
            // Init startTime
            val startTime = System.currentTimeMillis()
            val data = ByteArray(4096)
            var total: Long = 0
            while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                // Multiplying by 100 before dividing, in Long, keeps the percent exact: 2,500,000
                // of 10,000,000 bytes gives 25. When contentLength is -1 (no length sent),
                // progress stays 0 and the total size falls back to the bytes read so far.
                val progress = if (length > 0) (total * 100 / length).toInt() else 0
                val currentTime = System.currentTimeMillis() - startTime
                val currentProgress = DownloadProgress()
                currentProgress.totalFileSize = if (length > 0) length else total

                // seconds starts at 1, so the first update fires after more than 1000 ms and the
                // next after more than 2000 ms. A read that spans several seconds raises seconds
                // by only one, so later chunks catch up one update at a time.
                if (currentTime > 1000 * seconds) {
                    currentProgress.currentFileSize = total
                    currentProgress.progress = progress
                    updateProgress(currentProgress)
                    seconds++
                }

                Timber.i("Downloading progress: $progress")
                // Writing data to file
                output.write(data, 0, count)
            }
            // Builds minimal content and media records from the job's id and name so that
            // saveContent can store the file path; the row is written before notifyComplete
            // broadcasts status 2.
            val activityContentApi = Activity2.ActivityContentApi(contentId, fileName!!, null, null, null, null)
            val mediaItem = MediaItem(
                    detailId = contentId,
                    baseDir = fileName,
                    mediaPath = "0",
                    mediaType = "0",
                    cdn = urlString,
                    documentType = "video",
                    fileType = fileType,
                    sequenceId = fileName
            )
            // The image path is empty because this job downloads only the media file.
            saveContent(
                    videoPath = file.absolutePath,
                    imagePath = "",
                    content = activityContentApi,
                    mediaItem = mediaItem
            )
            notifyComplete()

            // flushing output
            output.flush()
        } catch (e: Exception) {
            // Reached by any exception from reading, writing, the database insert or
            // notifyComplete; it removes the notification, deletes the partial file and broadcasts
            // status 4 with a message.
            Timber.e(e)
            Timber.i("${file.absolutePath}\nError while downloading file.")
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(2002)
            file.delete()
            Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
                putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4)
                putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId)
                putExtra("com.valnelor.nioseducation:EXTRA_ERROR_MSG", "Error while downloading file.")
                broadcastManager.sendBroadcast(this)
            }
        } finally {
            // closing streams
            input.close()
            // Runs on both the success and the failure path, after the catch block has already
            // deleted the file on failure.
            output.close()
        }
    }

    /**
     * Called only from the throttled branch of the loop. It redraws notification 2002 with a
     * determinate bar out of 100, and its text joins DownloadProgress's formatted current size,
     * total size and unit. It then broadcasts status 1 with the same percent.
     */
    fun updateProgress(progress: DownloadProgress) {
        notificationBuilder.setProgress(100, progress.progress, false)
        notificationBuilder.setContentText("Downloading file " + progress.formatCurrentSize(decimalFormat) + "/" + progress.formatTotalSize(decimalFormat) + " " + progress.totalSizeUnit())
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(2002, notificationBuilder.build())

        Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
            putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS", progress.progress)
            putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId)
            putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 1)
            broadcastManager.sendBroadcast(this)
        }
    }

    /**
     * Cancels notification 2002 and posts it again so the finished notice replaces the progress
     * one: a max of 0 removes the bar, and the notice becomes dismissible and no longer ongoing.
     * It then broadcasts status 2 with no progress extra.
     */
    fun notifyComplete() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(2002)
        notificationBuilder.setProgress(0, 0, false)
        notificationBuilder.setContentText("File download complete")
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setOngoing(false)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(2002, notificationBuilder.build())

        Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
            putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 2)
            putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId)
            broadcastManager.sendBroadcast(this)
        }
    }
}
