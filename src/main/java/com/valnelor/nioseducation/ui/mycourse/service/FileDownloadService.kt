/*
 * Downloads a file named by enqueue's extras into the app's external Documents or Movies folder,
 * can encrypt it with AES using a key from a string resource, and reports the result by local
 * broadcast. enqueue packs the extras and hands the intent to JobIntentService under job id 2002.
 * onHandleWork later reads the extras on a worker thread and streams the response into either a
 * CipherOutputStream or the plain FileOutputStream beneath it. It then broadcasts status 2 with
 * the file path, or status 4 with an empty path on any exception.
 */
package com.valnelor.nioseducation.ui.mycourse.service

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.room.DownloadProgress
import com.valnelor.nioseducation.R
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

/**
 * An [JobIntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class FileDownloadService : JobIntentService() {

    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(this) }

    /**
     * A callback pair: success carries the saved file path, and failure carries a message.
     */
    interface DownloadListener {
        fun onSuccess(filePath: String)
        fun onError(errorMessage: String)
    }

    companion object {
        /**
         * shouldEncrypt defaults to false, so callers get a plain file unless they ask for
         * encryption. JobIntentService runs the work enqueued under this service one intent at a
         * time, in order.
         */
        fun enqueue(
                context: Context,
                url: String,
                fileName: String,
                fileType: String,
                shouldEncrypt: Boolean = false) {
            val intent = Intent().apply {
                putExtra("com.valnelor.nioseducation:EXTRA_URL", url)
                putExtra("com.valnelor.nioseducation:EXTRA_FILE_NAME", fileName)
                putExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE", fileType)
                putExtra("com.valnelor.nioseducation:SHOULD_ENCRYPT_DATA", shouldEncrypt)
            }
            enqueueWork(context, FileDownloadService::class.java, 2002, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val fileType = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE")
        val urlString = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_URL")!!
        val fileName = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_NAME")
        val shouldEncrypt = intent.getBooleanExtra("com.valnelor.nioseducation:SHOULD_ENCRYPT_DATA", false)

        var count: Int
        var conn: HttpURLConnection? = null
        // PDFs go to Documents and every other type, including a null one, goes to Movies; the
        // match ignores case.
        val externalDirectory = if (fileType.equals("pdf", true)) {
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        } else {
            getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        }
        if (externalDirectory != null && externalDirectory.exists().not()) {
            externalDirectory.mkdirs()
        }

        // input stream to read file - with 8k buffer
        var input: InputStream? = null
        // Output stream to write file
        val file = File(externalDirectory, fileName!! + System.currentTimeMillis())
        val fileOutputStream = FileOutputStream(file)

        // SecretKeySpec takes the resource's bytes as they are, and AES init accepts only 16, 24
        // or 32 bytes, so a key of any other length throws at cipher.init, before the try.
        val chiperKey = getString(R.string.chiper_key).toByteArray()
        val secretKey = SecretKeySpec(chiperKey, "AES")

        // "AES" alone picks the provider's default mode and padding, so the file must be decrypted
        // with the same transformation string.
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The cipher stream is always created on top of fileOutputStream but becomes the write
        // target only when shouldEncrypt is true.
        val cipherOutputStream = CipherOutputStream(fileOutputStream, cipher)

        val output = if (shouldEncrypt) {
            cipherOutputStream
        } else {
            fileOutputStream
        }

        try {
            // The base URL and file name are joined with no separator added.
            val url = URL("$urlString$fileName")
            conn = url.openConnection() as HttpURLConnection
            conn.connect()
            // the response code is requested but not checked
            conn.responseCode
            input = BufferedInputStream(conn.inputStream, 8192)
            // File Length
            val length = conn.contentLength.toLong()

            // Init startTime
            val startTime = System.currentTimeMillis()
            // Second incremental time
            var seconds = 1
            val data = ByteArray(4096)
            var total: Long = 0
            while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                // The percent is computed in Long before the Int conversion, so 2,500,000 of
                // 10,000,000 bytes gives 25.
                val progress = (total * 100 / length).toInt()
                val currentTime = System.currentTimeMillis() - startTime
                val currentProgress = DownloadProgress()
                currentProgress.totalFileSize = length

                if (currentTime > 1000 * seconds) {
                    currentProgress.currentFileSize = total
                    currentProgress.progress = progress
                    seconds++
                }

                Timber.i("Downloading progress: $progress")
                // Writing data to file
                output.write(data, 0, count)
            }

            // flushing and closing output before the file is announced
            if (shouldEncrypt) {
                cipherOutputStream.close()
            } else {
                fileOutputStream.close()
            }

            // Status 2 carries the absolute path, whose name includes the timestamp, so receivers
            // must use this extra rather than rebuild the name.
            Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
                putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 2)
                putExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH", file.absolutePath)
                broadcastManager.sendBroadcast(this)
            }

        } catch (e: Exception) {
            Timber.e("Error" + e)
            Intent("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD").apply {
                // Any failure, from connecting through writing, ends here with status 4 and an
                // empty path.
                putExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4)
                putExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH", "")
                broadcastManager.sendBroadcast(this)
            }
        } finally {
            // closing streams; the cipher stream is closed only when it was used,
            // since closing it writes the final cipher block into the file
            if (shouldEncrypt) {
                cipherOutputStream.close()
            }
            input?.close()
            fileOutputStream.close()
            // conn is null only when building the URL or opening the connection failed; otherwise
            // the connection is released on both paths.
            conn?.disconnect()
        }
    }
}
