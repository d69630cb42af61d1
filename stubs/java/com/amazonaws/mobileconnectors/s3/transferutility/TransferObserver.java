// Stand-in for the AWS S3 transfer SDK (com.amazonaws:aws-android-sdk-s3), not served here: reports one
// transfer to its listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the SDK's TransferObserver, this stub keeps no state or byte counts for getState or
 * getBytesTransferred to return; it only forwards each event to the listener.
 */
public class TransferObserver {
    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void progress(final long bytesCurrent, final long bytesTotal) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProgressChanged(id, bytesCurrent, bytesTotal);
            }
        });
    }

    void state(final TransferState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStateChanged(id, state);
            }
        });
    }

    void error(final Exception ex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(id, ex);
            }
        });
    }
}
