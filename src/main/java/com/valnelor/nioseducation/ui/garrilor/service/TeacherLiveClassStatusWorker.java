/*
 * Pushes a teacher's meeting status as a WorkManager job. It takes the id, user id and status
 * strings from the input data and passes them to updateMeetingStatus in a blocking call. A
 * successful reply's body is logged, any other reply is retried, and any exception fails the job.
 */
package com.valnelor.nioseducation.ui.garrilor.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.liveclass.LibraryApi;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public final class TeacherLiveClassStatusWorker extends Worker {

    private static final String EXTRA_LIVECLASS_STATUS = "liveclass_status";
    private static final String EXTRA_LIVECLASS_ID = "liveclass_id";
    private static final String EXTRA_LIVECLASS_USERID = "liveclass_userid";


    @Override
    public final Result doWork() {
        String data = getInputData().getString(EXTRA_LIVECLASS_STATUS);

        Result result;
        try {
            // A missing id, user id or status makes requireNonNull throw, which the catch turns
            // into a failure rather than a retry.
            Response<ResponseBody> call = ((LibraryApi) LibraryApi.instance.getService()).updateMeetingStatus(Objects.requireNonNull(getInputData().getString(EXTRA_LIVECLASS_ID)),Objects.requireNonNull(getInputData().getString(EXTRA_LIVECLASS_USERID)),Objects.requireNonNull(getInputData().getString(EXTRA_LIVECLASS_STATUS))).execute();
            // Only a successful reply's body is logged; other codes are retried.
            if (call.isSuccessful()) {
                ResponseBody responseBody = call.body();
                Timber.Forest logger = Timber.Forest;
                String body = responseBody != null ? responseBody.string() : null;
                Object[] args = new Object[0];
                logger.d(body, args);
            } else {
                return Result.retry();
            }
            result = Result.success();
            return result;
        } catch (Exception e) {
            // Errors thrown by the call, or by reading the body, are logged and end the job for
            // good.
            Timber.Forest.d(e);
            result = Result.failure();
            return result;
        }
    }

    public TeacherLiveClassStatusWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

}
