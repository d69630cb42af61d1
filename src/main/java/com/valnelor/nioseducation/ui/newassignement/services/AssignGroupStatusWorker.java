/*
 * Runs one group assignment request as a WorkManager job. doWork reads a JSON string under the
 * assignment_status key and parses it with Gson into a GroupAssignmentRequest. It then executes
 * the call synchronously on the worker's background thread and logs the response body on success.
 */
package com.valnelor.nioseducation.ui.newassignement.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.assignment.AssignmentApi;
import app.model.GroupAssignmentRequest;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class AssignGroupStatusWorker extends Worker {

    public AssignGroupStatusWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        String statusJson = getInputData().getString("assignment_status");
        // Malformed JSON throws here, outside the try block, so the catch below does not turn it
        // into a failure result.
        GroupAssignmentRequest statusRequest = statusJson != null
                ? new Gson().fromJson(statusJson, GroupAssignmentRequest.class)
                : null;
        try {
            // Missing input skips the call and still reports success.
            if (statusRequest != null) {
                Response<ResponseBody> responseBody = ((AssignmentApi) AssignmentApi.service.getService())
                        .groupAssignment(statusRequest)
                        .execute();
                // An error status code is retried. Only an exception from the call or from reading
                // the body yields failure.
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
