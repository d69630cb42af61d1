/*
 * Background job that turns a JSON activity status from its input data into an object with Gson
 * and sends it synchronously through the curriculum API. The HTTP result picks the outcome: a 2xx
 * reply is success, a non-2xx reply is retry, and an exception inside the try block is a failure
 * that is not retried.
 */
package com.valnelor.nioseducation.ui.viewer.service;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.curriculum.CurriculumApi;
import app.curriculum.repository.MediaItem;

import okhttp3.ResponseBody;

import retrofit2.Response;

/** Sends the student's content status to the server. */
public final class ContentStatusWorker extends Worker {

    public ContentStatusWorker(Context context, WorkerParameters params) {
      super(context, params);
    }

    @Override public Result doWork() {
      String jsonStatus = getInputData().getString("content_status");
      MediaItem.StudentActivityStatus status = null;
      if (jsonStatus != null) {
        Gson gson = new Gson();
        // Parsing sits before the try block, so a Gson exception here is not turned into
        // Result.failure by this method.
        status = gson.fromJson(jsonStatus, MediaItem.StudentActivityStatus.class);
      }

      try {
        if (status != null) {
          CurriculumApi api = CurriculumApi.Companion.getInstance();
          // execute() blocks until the reply arrives, which works because Worker runs doWork off
          // the main thread.
          Response<ResponseBody> response =
            api.putStudentActivityStatus(status).execute();

          // An unsuccessful HTTP status does not throw, so it is retried here.
          if (response.isSuccessful()) {
            // string() reads the whole body, which is only logged here.
            String responseBody = response.body() != null ? response.body().string() : null;
            timber.log.Timber.d(responseBody);
          } else {
            return Result.retry();
          }
        }

        // Also reached when no status was given or it parsed to null, so an empty job counts as
        // success without any request.
        return Result.success();
      } catch (Exception exception) {
        timber.log.Timber.d(exception);
        return Result.failure();
      }

    }

}
