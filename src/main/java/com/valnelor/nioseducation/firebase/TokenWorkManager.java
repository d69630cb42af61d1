/*
 * Worker that registers a push token with the backend through ApiService. createWorkRequest puts
 * the token into input data and asks for one run once a network is connected. startWork moves the
 * worker to the foreground with an ongoing low-priority notification, then builds a Token from the
 * student id, a readable device name and the current time, and enqueues the call. The returned
 * future completes only when DeviceTokenCallback, which holds the completer, resolves it.
 */
package com.valnelor.nioseducation.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import app.coupon.ProfilePreferences;
import app.model.Token;
import app.network.ApiService;
import app.network.DeviceTokenCallback;
import app.util.ViewUtils;

import com.google.common.util.concurrent.ListenableFuture;
import com.valnelor.nioseducation.R;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.text.StringsKt;

public final class TokenWorkManager extends ListenableWorker {


    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        // CallbackToFutureAdapter bridges the asynchronous network callback to the future
        // WorkManager waits on. attachCompleter's return value serves only as a debug label.
        ListenableFuture<ListenableWorker.Result> future = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<ListenableWorker.Result>() {
            @Override
            public Object attachCompleter(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
                // The foreground request is started before the call, and its result is not
                // awaited.
                setForegroundAsync(createForegroundInfo(TokenWorkManager.this));
                TokenWorkManager thisRef = TokenWorkManager.this;

                String tokenString = thisRef.getInputData().getString("token");
                // A missing token is sent as an empty string rather than failing the work.
                if (tokenString == null) {
                    tokenString = "";
                }
                final String token = tokenString;

                ApiService apiService = ApiService.api.getService();
                Context applicationContext = thisRef.getApplicationContext();

                final int studentId = ProfilePreferences.getStudentId(applicationContext);
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                // Locale.ROOT keeps the case-folding independent of the device language, so the
                // prefix check gives the same answer everywhere.
                Locale locale = Locale.ROOT;
                String mDeviceModel = model.toLowerCase(locale);
                Locale locale2 = Locale.ROOT;
                String mDeviceManufacturer = manufacturer.toLowerCase(locale2);
                // Skip the manufacturer when the model name already includes it.
                final String deviceName = StringsKt.startsWith(mDeviceModel, mDeviceManufacturer, false)
                        ? capitalize(model)
                        : capitalize(manufacturer) + " " + model;

                Context deviceContext = thisRef.getApplicationContext();
                final int studentId2 = ProfilePreferences.getStudentId(deviceContext);
                final long timeMillis = System.currentTimeMillis();
                // enqueue returns at once, and the callback later settles the future through the
                // completer.
                apiService.registerDeviceToken(new Token("elsa", token, studentId, deviceName, studentId2, timeMillis, "1.6"))
                        .enqueue(new DeviceTokenCallback(token, completer));
                return Unit.INSTANCE;
            }
        });
        return future;
    }


    /**
     * Upper-cases only the first character: "samsung" becomes "Samsung", an upper-case start comes
     * back unchanged, and null or empty gives "".
     */
    public final String capitalize(String it) {
        if (it == null || it.length() == 0) {
            return "";
        }
        char charAt = it.charAt(0);
        if (Character.isUpperCase(charAt)) {
            return it;
        }
        StringBuilder append = new StringBuilder().append(String.valueOf(Character.toUpperCase(charAt)));
        String substring = it.substring(1);
        return append.append(substring).toString();
    }

    public TokenWorkManager(Context context, WorkerParameters params) {
        super(context, params);
    }


    /**
     * Builds the notification that keeps the worker in the foreground, first creating its channel
     * on API 26 and above, where a notification needs a channel.
     */
    public static final ForegroundInfo createForegroundInfo(TokenWorkManager worker) {

        Context context = worker.getApplicationContext();

        String CHANNEL_ID_FOR_BACKGROUND_CALL = "myelsa_channel_content_id";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID_FOR_BACKGROUND_CALL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("sample_channel_to_for_content");
            ViewUtils.getNotificationManager(context).createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_FOR_BACKGROUND_CALL)
                .setContentTitle("NIOS Education")
                .setContentText("")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true);


        Notification notification = builder.build();
        // The fixed notification id means repeated runs reuse one notification slot instead of
        // stacking new ones.
        return new ForegroundInfo(1213, notification);
    }


    /**
     * Wraps the token as the "token" input read by startWork. The CONNECTED constraint holds the
     * work until a network is available, and each call creates a new, separate one-time request.
     */
    public static final OneTimeWorkRequest createWorkRequest(String token) {
        Pair[] pairs = {new Pair<>("token", token)};
        Data.Builder dataBuilder = new Data.Builder();
        for (Pair pair : pairs) {
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        androidx.work.Data data = dataBuilder.build();
        WorkRequest request = ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(
                TokenWorkManager.class).setInputData(data)).setConstraints(new Constraints.Builder().setRequiredNetworkType(
                NetworkType.CONNECTED).build())).build();
        return (OneTimeWorkRequest) request;
    }

}
