package app.course.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService;

import o.x.c.j_2;

public final class DownloadStatusReceiver extends BroadcastReceiver{
    public final FileDownloadService.DownloadListener listener;

    public DownloadStatusReceiver(FileDownloadService.DownloadListener mListener) {
        j_2.c(mListener, "mListener");
        this.listener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Integer num;
        if (intent != null) {
            num = Integer.valueOf(intent.getIntExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 4));
        } else {
            num = null;
        }
        if (num == null || num.intValue() != 2) {
            this.listener.onDownloadFailed("Downloading Failed");
        } else {
            String stringExtra = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH");
            j_2.a((Object) stringExtra);
            j_2.b(stringExtra, "data.getStringExtra(File\u2026ervice.EXTRA_FILE_PATH)!!");
            this.listener.onDownloadComplete(stringExtra);
        }
    }
}
