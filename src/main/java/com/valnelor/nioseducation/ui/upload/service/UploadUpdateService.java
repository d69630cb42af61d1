/*
 * Uploads one local file as a multipart form part under the stored student id, then reports the
 * result through a local broadcast. onHandleWork turns the path extra into a File and sends it
 * synchronously on the worker thread. It then reads the stored URL, name and size from the first
 * entry of responseList. A non-success status is turned into an exception, so success and every
 * failure leave through the same two broadcast branches, status 1 and status 2.
 */
package com.valnelor.nioseducation.ui.upload.service;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.R;

import app.coupon.ProfilePreferences;
import app.upload.api.UploadApi;
import kotlin.text.StringsKt;
import app.util.ViewUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadUpdateService extends JobIntentService {

    @Override
    public void onHandleWork(Intent intent) {
        String filePath = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH");

        if (filePath == null) {
            filePath = "";
        }

        Uri file_uri = Uri.parse(filePath);
        String fileThumb = file_uri.getPath();

        File videofile = new File(fileThumb);
        // The file's bytes are read only when the request is written inside execute(). A missing
        // or unreadable file therefore shows up as an exception inside the try and produces the
        // failure broadcast.
        RequestBody requestFile = RequestBody.create(videofile, MediaType.parse("multipart/form-data"));
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("files", videofile.getName(), requestFile);
        try {
            final Response<ResponseBody> res = ((UploadApi) UploadApi.service.getService())
                    .uploadAudio(String.valueOf(ProfilePreferences.getStudentId(this)),imagePart).execute();

            final ResponseBody body = res.body();
            final String response_string = (body != null) ? body.string() : null;
            Timber.d(response_string);
            final JSONObject response = new JSONObject(response_string);
            // getJSONObject throws when attributes is absent, which also leads to the failure
            // branch.
            final JSONObject attr = response.getJSONObject("attributes");
            final String status = attr.optString("status");
            // The status comparison ignores case. Any other status is reported through the
            // catch as an error.
            if (StringsKt.equals(status, "success", true)) {
                // If responseList is missing or empty, optJSONArray or optJSONObject returns null
                // and the next call throws NullPointerException. That is reported as a failure
                // with err_profile_image.
                final JSONArray profile_img_array = response.optJSONArray("responseList");
                final JSONObject profile_img_obj = profile_img_array.optJSONObject(0);
                final String imageUrl = profile_img_obj.optString("FilePath");
                final String imageName = profile_img_obj.optString("FileName");
                final String imageSize = profile_img_obj.optString("FileSize");
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                Intent broadcast = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 1);
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL", imageUrl);
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_NAME", imageName);
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_SIZE", imageSize);
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE",
                        ViewUtils.getString(this, R.string.msg_file_update));
                broadcastManager.sendBroadcast(broadcast);
            } else {
                throw new IllegalStateException("Upload status: " + status);
            }
        } catch (final Exception ex) {
            Timber.e(ex);
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            Intent broadcast = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
            broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            // Connection and timeout errors map to msg_no_internet, an unknown host maps to
            // err_server_host, and anything else maps to err_profile_image.
            int messageId = R.string.err_profile_image;
            if (ex instanceof ConnectException || ex instanceof SocketTimeoutException || ex instanceof TimeoutException) {
                messageId = R.string.msg_no_internet;
            } else if (ex instanceof UnknownHostException) {
                messageId = R.string.err_server_host;
            }
            broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(this, messageId));
            broadcastManager.sendBroadcast(broadcast);
        }
    }
}
