/*
 * Sends one student assignment request as a WorkManager job. doWork parses the JSON string under
 * the assignment_status key as a Gson JsonArray and passes that array as is to assignStudents. The
 * call executes synchronously on the worker's background thread.
 */
package com.valnelor.nioseducation.ui.newassignement.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.assignment.AssignmentServicesApi;
import com.google.gson.JsonArray;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class AssignStudentStatusWorker extends Worker {

    public AssignStudentStatusWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {

        String statusJson = getInputData().getString("assignment_status");
        // Malformed JSON, or JSON whose top level is not an array, throws here outside the try
        // block, so the catch below does not handle it.
        JsonArray statusRequest = statusJson != null
                ? new Gson().fromJson(statusJson, JsonArray.class)
                : null;
        try {
            // Without input, no request is made and the job still succeeds.
            if (statusRequest != null) {
                Response<ResponseBody> responseBody = ((AssignmentServicesApi) AssignmentServicesApi.service.getService())
                        .assignStudents(statusRequest)
                        .execute();
                // An error status code is retried. Only a thrown exception from the call or from
                // reading the body becomes failure.
                if (responseBody.isSuccessful()) {
                    ResponseBody body = responseBody.body();
                    timber.log.Timber.d(body != null ? body.string() : null, new Object[0]);
                } else {
                    return Result.retry();
                }
            }
            return Result.success();
        } catch (Exception e) {
            timber.log.Timber.d(e);
            return Result.failure();
        }
    }
}
