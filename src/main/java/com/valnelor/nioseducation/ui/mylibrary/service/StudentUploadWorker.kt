/*
 * Runs as a WorkManager coroutine worker that uploads a student's answer file and then records it
 * against an assessment. doWork reads three input keys, parses the JSON content params with Gson,
 * and looks up the assessment id through AssessmentIdFetch when it is "0". It then checks the
 * local file, promotes itself to a foreground notification with a cancel action, and posts the
 * file as multipart through UploadService. The server's FilePath is written into the params, which
 * are passed to AssessmentUpload. Each outcome returns a result carrying a "message" output key,
 * and Koin lookups go through the global context returned by getKoin.
 */
package com.valnelor.nioseducation.ui.mylibrary.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.util.getNotificationManager
import app.coupon.ProfilePreferences
import app.mylibrary.data.ApiService
import app.mylibrary.data.LibraryContent
import app.upload.assessment.AssessmentIdFetch
import app.upload.assessment.AssessmentUpload
import com.google.gson.Gson
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.data.remote.UploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.get
import org.koin.core.inject
import timber.log.Timber
import java.io.File

class StudentUploadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams),
    KoinComponent {

    private val repository: ApiService by inject()

    companion object {

        // The channel is created on Android O and later before the notification is built, because
        // a notification posted to a missing channel is not shown there; creating it again with
        // the same id on a later call is allowed.
        private fun createForegroundInfo(worker: StudentUploadWorker, title: String?, message: String): ForegroundInfo {
            val context = worker.applicationContext
            val channelId = context.getString(R.string.library_notification_channel_id)
            // Tapping the cancel action fires this intent, which asks WorkManager to cancel this
            // worker by its id.
            val intent = WorkManager.getInstance(context).createCancelPendingIntent(worker.id)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = context.getString(R.string.library_notification_channel_name)
                val description = context.getString(R.string.library_notification_channel_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(context.getString(R.string.library_notification_channel_id), name, importance)
                channel.description = description
                context.getNotificationManager().createNotificationChannel(channel)
            }
            val notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp)
                .setOngoing(true) // Add the cancel action to the notification which can
                // be used to cancel the worker
                .addAction(R.drawable.ic_cancel_black_24dp, context.getString(R.string.cancel), intent)
                .build()
            // A fixed notification id means repeated calls replace one notification instead of
            // stacking new ones.
            return ForegroundInfo(9119, notification)
        }

        // Every failure path uses the same output key, so observers can read the reason under
        // "message".
        private fun failureResult(worker: StudentUploadWorker, message: String): Result {
            val output = Data.Builder().put("message", message).build()
            return Result.failure(output)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // This is a var because the value "0" is replaced with a looked-up id below.
            var categoryId: String?
            val contentId: String?
            val uriString = inputData.getString("content_param")
            contentId = inputData.getString("content_id")
            categoryId = inputData.getString("assessment_id")
            if (uriString.isNullOrEmpty()) {
                return failureResult(this, "Invalid content arguments provided")
            }

            // Malformed JSON throws here, and the catch below turns it into the generic "Something
            // went wrong" failure.
            val contentParams = Gson().fromJson(uriString, LibraryContent.ContentParams::class.java)
            // For example, assessment_id "0" with content_id "42" fetches with cId 42 and uses the
            // first entry's assessmentId. A non-numeric content id or an empty result throws and
            // is caught below.
            if (categoryId == "0"){
                var intId = contentId?.toInt()
                var res = withContext(Dispatchers.IO) { AssessmentIdFetch(ctx = this@StudentUploadWorker,cId = intId) }
                categoryId = res[0].assessmentId.toString()
            }
            val filePath = contentParams.filePath
            if (filePath.isNullOrEmpty()) {
                return failureResult(this, "Invalid file content")
            }

            val file = File(filePath)
            // isFile is false both for directories and for paths that do not exist.
            if (!file.isFile || !file.exists()) {
                return failureResult(this, "Invalid file content")
            }
            val responseString = withContext(Dispatchers.IO) {
                // The worker enters the foreground before the upload starts, so the notification
                // is showing while the request runs.
                setForeground(
                    createForegroundInfo(
                        this@StudentUploadWorker,
                        "Upload File",
                        "Please wait we are processing your answer"
                    )
                )
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The server receives a single multipart part named "file" that carries the local
                // file name.
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                val service = get<UploadService>()
                val response =
                    service.uploadFile(ProfilePreferences.getStudentId(applicationContext).toString(), body)
                response.string()
            }
            Timber.d(responseString)
            // The response is expected to look like {"responseList":[{"FilePath":"..."}]}. A
            // missing key or an empty array throws JSONException, which ends in the generic
            // failure.
            val json = JSONObject(responseString)
            val responseArray = json.getJSONArray("responseList")
            val jsonResponse = responseArray.getJSONObject(0)
            val filePathResponse = jsonResponse.getString("FilePath")
            // The server path replaces the local path, so AssessmentUpload receives the uploaded
            // location together with the resolved assessment id.
            contentParams.filePath = filePathResponse
            contentParams.assessmentId = categoryId?.toInt()
            if (filePathResponse.isNullOrEmpty()) {
                return failureResult(this, "Some error occurred while uploading the file to server")
            }

            // AssessmentUpload is reached only after the server has returned a non-empty path.
            withContext(Dispatchers.IO) {
                AssessmentUpload( ctx = this@StudentUploadWorker,userData = contentParams)
            }

            val output = Data.Builder().put("message", "Successfully Sent").build()
            Result.success(output)
        } catch (exception: Exception) {
            // Every Exception is logged and reported with one generic message, so the specific
            // cause appears only in the log.
            Timber.e(exception)
            failureResult(this, "Something went wrong")
        }
    }

    /**
     * Dependencies resolve from the globally started Koin context instead of one passed to this
     * worker.
     */
    override fun getKoin(): Koin {
        return KoinContextHandler.get()
    }

}
