/*
 * Uploads a chosen profile picture in the background and reports the outcome to the rest of the
 * app through a local broadcast. Callers use enqueueUpdate, which puts the image path into an
 * intent and queues it on the job service. onHandleWork later reads that path and sends the file
 * as a multipart part together with the stored student id and username. It then parses the
 * returned JSON for the new image location. On success the location is saved to profile
 * preferences and a flag on the application object is set before the broadcast goes out; on any
 * exception a failure broadcast carries a message chosen by exception type.
 */
package com.valnelor.nioseducation.ui.profile.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.coupon.CouponService;
import app.coupon.ProfilePreferences;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.base.ElsaApplication;

import app.util.ViewUtils;

import timber.log.Timber;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Service - Post new Profile image to the server
 *
 */
public final class ProfileImageUpdateService extends JobIntentService {

    /**
     * Generic Callback for UploadProfileImage
     */
    public interface UploadCallback {
        /**
         * called when image uploaded successfully
         *
         * @param successMessage success message to be shown to user
         * @param imageUrl       profile image url
         */
        void onUploadSuccess(String successMessage, String imageUrl);

        /**
         * called when failed to upload image
         *
         * @param message to be shown to user
         */
        void onUploadFailure(String message);
    }

    /**
     * Runs on the job service's worker thread, so the network call below can block with execute()
     * instead of using an async callback.
     */
    @Override
    public void onHandleWork(Intent intent) {
        String uriString = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_PROFILE_IMAGE_PATH");
        // A missing extra becomes an empty string so Uri.parse gets a non-null argument; the path
        // part of the URI is then used as a local file path.
        Uri uri = Uri.parse(uriString == null ? "" : uriString);
        File file = new File(uri.getPath());

        // Create a RequestBody instance from file
        RequestBody requestFile =
                RequestBody.Companion.create(
                        file,
                        MediaType.Companion.parse("multipart/form-data")
                );

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.Companion.createFormData(
                        "file",
                        file.getName(),
                        requestFile
                );

        // Everything from the service lookup to the success broadcast sits in one try, so a
        // failure at any step, including JSON parsing, ends in the failure broadcast instead of
        // escaping the job.
        try {
            CouponService couponService =
                    CouponService.api.getService();
            String studentIdString = String.valueOf(ProfilePreferences.getStudentId(this));
            // Fixed institution id sent with every upload, not read from preferences.
            String institutionId = "538";

            // execute() returns the HTTP response synchronously; body() gives the decoded payload,
            // which is cast to ResponseBody here.
            ResponseBody responseBody =
                    (ResponseBody) couponService.uploadProfileImage(
                            studentIdString,
                            institutionId,
                            ViewUtils.getPreference(this, "preference::profile", "prefKeyUsername", ""),
                            body
                    ).execute().body();

            // A null body leaves responseString null; parsing it below then fails and falls
            // through to the catch block.
            String responseString;
            if (responseBody != null) {
                responseString = responseBody.string();
            } else {
                responseString = null;
            }

            Timber.d(responseString, new Object[0]);

            JSONObject jsonObject = new JSONObject(responseString);
            // Expects a response shaped like {"attributes":{"contentPath":"..."}}; a missing key
            // throws JSONException, which the catch block turns into the generic error text.
            String imageURL = jsonObject.getJSONObject("attributes").getString("contentPath");

            // The URL is stored and the application flag set before broadcasting, so a receiver
            // that reacts by reading preferences already finds the new URL.
            ProfilePreferences profilePreference = new ProfilePreferences(this);
            profilePreference.setImageUrl(imageURL);
            ((ElsaApplication) getApplication()).profileImageUpdated = true;
            // Status 1 marks success; this broadcast carries the new URL and a confirmation text
            // for the user.
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_PROFILE_IMAGE")
                            .putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 1)
                            .putExtra("com.valnelor.nioseducation:BUNDLE_KEY_PROFILE_IMAGE_URL", imageURL)
                            .putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(
                                    this,
                                    R.string.msg_profile_image_update
                            ))
            );
        } catch (Exception e) {
            Timber.e(e);
            // Generic text by default, which the checks below replace for network exceptions: a
            // SocketTimeoutException yields the no-internet text, an UnknownHostException the
            // server-host text, and a JSONException keeps the default.
            int messageResId = R.string.err_profile_image;
            if (e instanceof ConnectException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof TimeoutException) {
                messageResId = R.string.msg_no_internet;
            } else if (e instanceof UnknownHostException) {
                messageResId = R.string.err_server_host;
            }

            // Status 2 marks failure and, unlike the success broadcast, carries no image URL.
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_PROFILE_IMAGE")
                            .putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2)
                            .putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(
                                    this,
                                    messageResId
                            ))
            );
        }
    }

    /**
     * schedules a profile image update request
     *
     * @param context   invoking context
     * @param imagePath path to profile image in local storage
     */
    public static final void enqueueUpdate(Context context, String imagePath) {

        Intent intent = new Intent();
        // The key must match the one read in onHandleWork, since the path travels only in this
        // extra.
        intent.putExtra("com.valnelor.nioseducation:EXTRA_PROFILE_IMAGE_PATH", imagePath);
        // JobIntentService expects one fixed job id per service class, so every call passes the
        // same 3030.
        JobIntentService.enqueueWork(
                context,
                ProfileImageUpdateService.class,
                3030,
                intent);
    }

}
