/*
 * Sends a student's live-class status to the tracking endpoint as a WorkManager job.
 * createStatusRequest serialises a StudentContent to JSON under "liveclass_status". doWork reads
 * that JSON back and makes a blocking trackStudent call. A successful reply's body is logged, any
 * other reply is retried, and any thrown exception fails the job. Missing input skips the call and
 * still reports success.
 */
package com.valnelor.nioseducation.ui.garrilor.service;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.liveclass.LibraryApi;
import app.mylibrary.data.StudentContent;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public final class LiveClassStatusWorker extends Worker {

    private static final String EXTRA_LIVECLASS_STATUS = "liveclass_status";

    @Override
    public final Result doWork() {
        String data = getInputData().getString(EXTRA_LIVECLASS_STATUS);
        StudentContent statusContent = null;
        if (data != null) {
            // Gson rebuilds the object from the JSON that createStatusRequest wrote.
            statusContent = (new Gson()).fromJson(data, StudentContent.class);
        }

        Result result;
        try {
            if (statusContent != null) {
                // execute() runs synchronously on the worker thread. A non-2xx reply is retried.
                Response<ResponseBody> call = ((LibraryApi) LibraryApi.instance.getService()).trackStudent(statusContent).execute();
                if (call.isSuccessful()) {
                    ResponseBody responseBody = call.body();
                    Timber.Forest logger = Timber.Forest;
                    // string() reads the whole response body into memory.
                    String body = responseBody != null ? responseBody.string() : null;
                    Object[] args = new Object[0];
                    logger.d(body, args);
                } else {
                    return Result.retry();
                }
            }
            // Also reached when there was no input, in which case no request was made.
            result = Result.success();
            return result;
        } catch (Exception e) {
            Timber.Forest.d(e);
            result = Result.failure();
            return result;
        }
    }

    public LiveClassStatusWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static OneTimeWorkRequest createStatusRequest(StudentContent status) {
        Data params = (new Data.Builder())
                .putString("liveclass_status", (new Gson()).toJson(status)).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LiveClassStatusWorker.class).setInputData(params).build();
        return request;
    }
}
