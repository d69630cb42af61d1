/*
 * Turns each incoming push data message into a system notification and uploads refreshed tokens.
 * onMessageReceived reads title, body, image URL, page and page_id from the data map, with any
 * missing key becoming an empty string. It builds a notification whose tap opens the splash screen
 * carrying page and page_id, blocks while images load through loadBitmap, and picks an expanded
 * style from page. A new token is queued for upload through WorkManager only while the user is
 * logged in.
 */
package com.valnelor.nioseducation.firebase;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.coupon.SessionPreferences;
import app.notification.NotificationChannel2;
import app.util.ViewUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubjectContentActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Pair;
import kotlin.random.RandomKt;

import org.jetbrains.anko.internals.AnkoInternals;

import timber.log.Timber;

public final class AppMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        // Only the data payload is read, and each key defaults to an empty string, so the equals
        // checks and putExtra calls below never receive null.
        String orDefault = message.getData().get("custom-title");
        if (orDefault == null) {
            orDefault = "";
        }
        String notificationTitle = orDefault;

        String orDefault2 = message.getData().get("custom-body");
        if (orDefault2 == null) {
            orDefault2 = "";
        }
        String notificationMessage = orDefault2;

        String orDefault3 = message.getData().get("custom-image");
        if (orDefault3 == null) {
            orDefault3 = "";
        }
        String notificationImageURL = orDefault3;

        String orDefault4 = message.getData().get("page");
        if (orDefault4 == null) {
            orDefault4 = "";
        }
        final String type = orDefault4;

        String orDefault5 = message.getData().get("page_id");

        if (orDefault5 == null) {
            orDefault5 = "";
        }
        final String ref = orDefault5;

        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this,
                NotificationChannel2.PUSH_NOTIFICATION.getId());
        notification.setContentTitle(notificationTitle);
        notification.setContentText(notificationMessage);
        notification.setSmallIcon(R.drawable.ic_elsa_notification);

        Intent intent = AnkoInternals.createIntent(this, SplashScreenActivity.class, new Pair[0]);
        intent.putExtra("page", type);
        intent.putExtra("page_id", ref);
        // The parents declared for SubjectContentActivity go on the back stack first, then the
        // splash intent with its own parents, so Back from the opened screen walks through that
        // stack.
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addParentStack(SubjectContentActivity.class);
        create.addNextIntentWithParentStack(intent);
        // Each message has its own id, used as the request code too, so every notification keeps
        // its own page and page_id.
        int notificationId = RandomKt.Random(System.nanoTime()).nextInt();
        PendingIntent pendingInent = create.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // If the stack yields no PendingIntent, a direct one with the fixed request code 101 is
        // used; with FLAG_UPDATE_CURRENT every such fallback shares one PendingIntent, and the
        // newest extras replace earlier ones.
        if (pendingInent == null) {
            pendingInent = PendingIntent.getActivity(this, 101, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification.setContentIntent(pendingInent);

        notification.setAutoCancel(true);

        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From Android O on, sound comes from the channel and the notification's own sound is
        // ignored. Creating a channel whose id already exists does not change its sound or
        // importance, so these settings take effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel2 channelType = NotificationChannel2.PUSH_NOTIFICATION;

            NotificationChannel channel = new NotificationChannel(channelType.getId(), channelType.getChannelName(), channelType.getImportance());
            channel.setDescription(channelType.getChannelDesc());
            channel.setSound(defaultUri, new AudioAttributes.Builder().
                    setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            channel.setShowBadge(true);
            channel.enableVibration(true);
            channel.enableLights(true);
            ViewUtils.getNotificationManager(this).createNotificationChannel(channel);
        } else {
            notification.setSound(defaultUri);
        }
        // Both loads block this thread. If a URL cannot be fetched or decoded, the bitmap is null
        // and the notification shows no picture.
        Bitmap loadedImageURL = loadBitmap(notificationImageURL);
        // For image notifications the page id carries the picture URL.
        Bitmap loadedImage = "image".equals(type) ? loadBitmap(ref) : null;
        notification.setLargeIcon(loadedImageURL);
        // page "image" expands to the picture from page_id and hides the large icon when expanded.
        // page "text" expands to the page_id text. Any other page expands to the body. Only the
        // two text styles get the body as summary.
        notification.setStyle((type.hashCode() == 100313435 && type.equals("image")) ? new NotificationCompat.BigPictureStyle().bigPicture(loadedImage).bigLargeIcon(null)
                : (type.equals("text")
                        ? new NotificationCompat.BigTextStyle().bigText(ref)
                        : new NotificationCompat.BigTextStyle().bigText(notificationMessage)).setSummaryText(notificationMessage));

        // The random id makes each message post a separate notification instead of replacing the
        // last one.
        ViewUtils.getNotificationManager(this).notify(notificationId, notification.build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Glide's submit().get() waits for the result on the calling thread. On any failure it tries
     * once more with a plain URLConnection and BitmapFactory. It returns null when that also
     * fails, and the stream is closed by try-with-resources.
     */
    @SuppressLint("TimberArgCount")
    public final Bitmap loadBitmap(String imageURL) {
        Bitmap resource;
        try {
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(imageURL);
            FutureTarget<Bitmap> target = request.submit();
            resource = (Bitmap) target.get();
        } catch (Exception e) {
            Timber.e(e, "Glide fetch bitmap from url failed.", new Object[0]);
            try {
                URLConnection openConnection = new URL(imageURL).openConnection();
                openConnection.setDoInput(true);
                openConnection.connect();
                try (InputStream inputStream = openConnection.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e2) {
                Timber.e(e2);
                return null;
            }
        }
        return resource;
    }

    @Override
    public void onNewToken(String newToken) {
        Timber.d("Refreshed token", new Object[0]);
        // When no one is logged in the token is not uploaded here; the work request also waits for
        // a connected network.
        if (SessionPreferences.isLoggedIn(this)) {
            ViewUtils.getWorkManager(this).enqueue(TokenWorkManager.createWorkRequest(newToken));
        }
    }
}
