/*
 * Sends one content tracking request to the server as a WorkManager job. createWorkRequest
 * serializes the request to JSON with Gson into the input data. doWork turns that JSON back into
 * the same type, executes the call synchronously on the worker's background thread, and maps the
 * HTTP outcome to a WorkManager result.
 */
package com.valnelor.nioseducation.ui.mylibrary.service;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.mylibrary.data.GroupApi;
import app.network.api.tracking.ContentTrackingRequest;

import okhttp3.ResponseBody;

import retrofit2.Response;
import timber.log.Timber;

public final class LibraryContentStatusWorker extends Worker {

    public LibraryContentStatusWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * No constraints are set, so the job may run without a network. A failed connection then
     * throws and ends as failure rather than retry.
     */
    public static final OneTimeWorkRequest createWorkRequest(ContentTrackingRequest status) {
        Data params = new Data.Builder()
                .putString("content_status", new Gson().toJson(status))
                .build();
        return new OneTimeWorkRequest.Builder(LibraryContentStatusWorker.class)
                .setInputData(params)
                .build();
    }

    @Override
    public Result doWork() {
        String statusJson = getInputData().getString("content_status");
        ContentTrackingRequest statusRequest = statusJson != null
                ? new Gson().fromJson(statusJson, ContentTrackingRequest.class)
                : null;
        try {
            // Input without the content_status key sends nothing and still reports success.
            if (statusRequest != null) {
                Response<ResponseBody> responseBody = ((GroupApi) GroupApi.holder.getService())
                        .trackContent(statusRequest)
                        .execute();
                // A non-2xx response is retried. Only a thrown exception returns failure, and
                // WorkManager does not retry a failure.
                if (responseBody.isSuccessful()) {
                    ResponseBody body = responseBody.body();
                    // Reading the body can throw an IOException, which the catch below turns into
                    // failure.
                    Timber.d(body != null ? body.string() : null, new Object[0]);
                } else {
                    return Result.retry();
                }
            }
            return Result.success();
        } catch (Exception e) {
            Timber.d(e);
            return Result.failure();
        }
    }
}
