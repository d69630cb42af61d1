/*
 * Turns upload broadcasts into calls on an upload callback. Each intent carries a status and a
 * message. Status 1 means success and passes the file URL, name, size, message and user to
 * onUploadResult, while any other status passes only the message to onUploadError. A null intent
 * is ignored.
 */
package app.assignment.teachercontent.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentUploadReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor, which rejects null, so it is never null here.
     */
    public final UploadAssignmentAttachmentService.UploadCallback listener;

    public AttachmentUploadReceiver(UploadAssignmentAttachmentService.UploadCallback listener2) {
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.listener = listener2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing status defaults to 2, which is not 1, so an intent without a status is
            // reported as an error.
            int status = intent.getIntExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            String stringExtra = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE");
            // The message is required for every status: if it is absent, this throws before either
            // callback runs.
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "getStringExtra(UploadAss\u2026ice.BUNDLE_KEY_MESSAGE)!!");
            if (status == 1) {
                String stringExtra3 = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL");
                // The optional success extras fall back to empty strings, so a success broadcast
                // with no size still calls onUploadResult, with "" as the size.
                if (stringExtra3 == null) {
                    stringExtra3 = "";
                }
                Intrinsics.checkNotNullExpressionValue(stringExtra3, "getStringExtra(UploadAss\u2026.BUNDLE_KEY_FILE_URL)?:\"\"");
                String stringExtra4 = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_NAME");
                if (stringExtra4 == null) {
                    stringExtra4 = "";
                }
                Intrinsics.checkNotNullExpressionValue(stringExtra4, "getStringExtra(UploadAss\u2026BUNDLE_KEY_FILE_NAME)?:\"\"");
                String stringExtra5 = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_SIZE");
                if (stringExtra5 == null) {
                    stringExtra5 = "";
                }
                Intrinsics.checkNotNullExpressionValue(stringExtra5, "getStringExtra(UploadAss\u2026BUNDLE_KEY_FILE_SIZE)?:\"\"");
                String str = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_USER");
                this.listener.onUploadResult(stringExtra3, stringExtra4, stringExtra5, stringExtra, str == null ? "" : str);
            } else {
                this.listener.onUploadError(stringExtra);
            }
        }
    }
}
