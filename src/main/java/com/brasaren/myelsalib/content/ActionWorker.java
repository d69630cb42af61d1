package com.brasaren.myelsalib.content;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.favorite.ContentAction;
import app.favorite.FavoriteApi;

import o.x.c.j_2;

public final class ActionWorker extends Worker {
    public ActionWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Stores the action as JSON under user_action for doWork to rebuild with Gson, so
     * ContentAction must survive a Gson round trip.
     */
    public static final OneTimeWorkRequest createRequest(ContentAction contentAction) {
        j_2.c(contentAction, "action");
        Data.Builder builder = new Data.Builder();
        String json = new Gson().toJson(contentAction);
        j_2.b(json, "Gson().toJson(this)");
        Data data = builder.putString("user_action", json).build();
        j_2.b(data, "Data.Builder()\n         \u2026\n                .build()");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ActionWorker.class)
                .setInputData(data).build();
        j_2.b(request, "OneTimeWorkRequestBuilde\u2026InputData(params).build()");
        return request;
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        String json = getInputData().getString("user_action");
        ContentAction contentAction = null;
        // Missing input leaves the action null; the worker then skips the call and still reports
        // success.
        if (json != null) {
            contentAction = new Gson().fromJson(json, ContentAction.class);
        }
        try {
            // The result of execute() is not checked; only a thrown exception leads to failure.
            if (contentAction != null) {
                ((FavoriteApi) FavoriteApi.service.getService()).favoriteContent(contentAction).execute();
            }
            ListenableWorker.Result success = ListenableWorker.Result.success();
            j_2.b(success, "Result.success()");
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            ListenableWorker.Result failure = ListenableWorker.Result.failure();
            j_2.b(failure, "Result.failure()");
            return failure;
        }
    }
}
