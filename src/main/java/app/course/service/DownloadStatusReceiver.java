/*
 * Broadcast receiver that turns a download-status broadcast into a call on a
 * FileDownloadService.DownloadListener. Status 2 reports success with the file-path extra, and
 * every other case reports failure.
 */
package app.course.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStatusReceiver extends BroadcastReceiver{
    public final FileDownloadService.DownloadListener listener;

    public DownloadStatusReceiver(FileDownloadService.DownloadListener mListener) {
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.listener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Integer num;
        if (intent != null) {
            // A missing status extra reads as the default 4, which takes the failure branch like
            // any value other than 2.
            num = Integer.valueOf(intent.getIntExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4));
        } else {
            num = null;
        }
        if (num == null || num.intValue() != 2) {
            this.listener.onError("Downloading Failed");
        } else {
            // On this branch intent is non-null. A missing path extra makes checkNotNull throw
            // rather than pass null to onSuccess.
            String stringExtra = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH");
            Intrinsics.checkNotNull((Object) stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "data.getStringExtra(File\u2026ervice.EXTRA_FILE_PATH)!!");
            this.listener.onSuccess(stringExtra);
        }
    }
}
