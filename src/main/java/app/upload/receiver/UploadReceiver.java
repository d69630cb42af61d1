/*
 * Turns an upload-result broadcast into a call on an UploadListener. Status 1 becomes
 * onUploadSuccess with the file's address, name and size plus the message, and any other status
 * becomes onUploadFailure with the message. The listener is fixed at construction and must not be
 * null.
 */
package app.upload.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnelor.nioseducation.ui.upload.service.UploadAssignmentService;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link BroadcastReceiver} that listens for the result of an Upload.
 */
public final class UploadReceiver extends BroadcastReceiver {

    public final UploadAssignmentService.UploadListener listener;

    public UploadReceiver(UploadAssignmentService.UploadListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // A null intent is ignored without calling the listener.
        if (intent != null) {
            // A missing status defaults to 2, which is not 1, so an intent without a status is
            // reported as a failure.
            int status = intent.getIntExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            String message = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE");
            // The message extra is required for both outcomes; if it is absent, checkNotNull
            // throws before the listener hears anything.
            Intrinsics.checkNotNull((Object) message);
            Intrinsics.checkNotNullExpressionValue(message, "getStringExtra(UploadUpd\u2026ice.BUNDLE_KEY_MESSAGE)!!");
            // status 1 carries the uploaded file's details
            if (status == 1) {
                String fileUrl = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL");
                String fileSize;
                // Each file extra falls back to an empty string, so the listener always gets three
                // non-null strings; a success with no size extra passes an empty fileSize.
                if (fileUrl == null) fileUrl = "";
                Intrinsics.checkNotNullExpressionValue(fileUrl, "getStringExtra(UploadAss\u2026.BUNDLE_KEY_FILE_URL)?:\"\"");
                String fileName = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_NAME");
                if (fileName == null) fileName = "";
                Intrinsics.checkNotNullExpressionValue(fileName, "getStringExtra(UploadAss\u2026BUNDLE_KEY_FILE_NAME)?:\"\"");
                fileSize = intent.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_SIZE");
                if (fileSize == null) fileSize = "";
                Intrinsics.checkNotNullExpressionValue(fileSize, "getStringExtra(UploadAss\u2026BUNDLE_KEY_FILE_SIZE)?:\"\"");
                this.listener.onUploadSuccess(fileUrl, fileName, fileSize, message);
            } else {
                this.listener.onUploadFailure(message);
            }
        }
    }
}
