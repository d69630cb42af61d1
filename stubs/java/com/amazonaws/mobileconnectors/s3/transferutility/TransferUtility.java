// Stand-in for the AWS S3 transfer SDK (com.amazonaws:aws-android-sdk-s3), not served here: instead of the
// S3 bucket, an upload PUTs the file at its key to the bucket host the code's public URLs name
// (http://files.example/<key>, the key encoded: a space goes as '+', as those URLs write it; the stub server
// stores it and serves it back), reporting progress as it goes.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** The bucket: where the app's public file URLs (http://files.example/uploads/...) point. */
    static final String BUCKET_URL = "http://files.example/";

    private final Context context;
    private final ExecutorService executor;

    private TransferUtility(Context context, TransferUtilityOptions options) {
        this.context = context;
        this.executor = Executors.newFixedThreadPool(options.getTransferThreadPoolSize());
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(final String key, final File file) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long total = file.length();
                long done = 0;
                try {
                    observer.state(TransferState.IN_PROGRESS);
                    HttpURLConnection connection = (HttpURLConnection) new URL(BUCKET_URL + java.net.URLEncoder.encode(key, "UTF-8").replace("%2F", "/")).openConnection();
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(total);
                    try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            observer.progress(done, total);
                        }
                    }
                    if (connection.getResponseCode() != 200) {
                        throw new java.io.IOException("upload of " + key + " failed: HTTP " + connection.getResponseCode());
                    }
                    connection.disconnect();
                    observer.progress(total, total);
                    observer.state(TransferState.COMPLETED);
                } catch (Exception e) {
                    observer.error(e);
                    observer.state(TransferState.FAILED);
                }
            }
        });
        return observer;
    }

    public static class Builder {
        private Context context;
        private TransferUtilityOptions options;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * This stub ignores the configuration, while the SDK's utility takes its default bucket
         * and region from it.
         */
        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        /**
         * This stub ignores the client too, while the SDK sends each transfer through it and its
         * build() rejects a builder that has none; here build() checks only the context.
         */
        public Builder s3Client(AmazonS3Client s3Client) {
            return this;
        }

        public Builder transferUtilityOptions(TransferUtilityOptions options) {
            this.options = options;
            return this;
        }

        public TransferUtility build() {
            if (context == null) {
                throw new IllegalArgumentException("Context is required please set using .context(applicationContext)");
            }
            return new TransferUtility(context.getApplicationContext(), options != null ? options : new TransferUtilityOptions());
        }
    }
}
