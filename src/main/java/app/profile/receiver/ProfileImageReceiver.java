/*
 * Turns a broadcast about a profile-image upload into a call on the UploadCallback given at
 * construction. onReceive reads a status code and a message from the intent's extras. When the
 * status is 1 it calls onUploadSuccess with the image URL; otherwise it calls onUploadFailure with
 * the message.
 */
package app.profile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnelor.nioseducation.ui.profile.services.ProfileImageUpdateService;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageReceiver extends BroadcastReceiver {
    public final ProfileImageUpdateService.UploadCallback listener;

    public ProfileImageReceiver(ProfileImageUpdateService.UploadCallback listener) {
        super();
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing status extra defaults to 2, so an intent without one is reported as a
            // failure.
            int status = intent.getIntExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            String message = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE");
            // The message extra is required in both branches; if it is absent, this check throws
            // before any callback runs.
            Intrinsics.checkNotNull((Object)message);
            Intrinsics.checkExpressionValueIsNotNull(message, "getStringExtra(ProfileIm\u2026ice.BUNDLE_KEY_MESSAGE)!!");
            // status 1 means the upload succeeded
            if (status == 1) {
                String url = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_PROFILE_IMAGE_URL");
                url = url != null ? url : "";
                Intrinsics.checkExpressionValueIsNotNull(url, "getStringExtra(ProfileIm\u2026EY_PROFILE_IMAGE_URL)?:\"\"");
                this.listener.onUploadSuccess(url, message);
            } else {
                this.listener.onUploadFailure(message);
            }
        }

    }
}
