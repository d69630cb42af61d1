/*
 * Fixed settings for three Android notification channels: a stable id, the name and description
 * users see in system settings, and an importance level from NotificationManager.
 */
package app.notification;

import android.app.NotificationManager;

public enum NotificationChannel2 {
    FILE_UPLOAD("channel_upload", "File upload", "Disabling this channel means you won't be able to upload files",
            NotificationManager.IMPORTANCE_LOW),
    FILE_DOWNLOAD("channel_download", "File download", "Disabling this channel means you won't be able to download content",
            NotificationManager.IMPORTANCE_LOW),
    PUSH_NOTIFICATION("channel_push", "Push notification", "This channel is for showing important updates",
            NotificationManager.IMPORTANCE_HIGH);

    /**
     * Android keys a created channel by this id, so renaming it makes a new channel on devices
     * that already have the old one.
     */
    public final String id;

    public final String channelName;

    public final String channelDesc;

    public final int importance;

    NotificationChannel2(String id, String channelName, String channelDesc, int importance) {
        this.id = id;
        this.channelName = channelName;
        this.channelDesc = channelDesc;
        this.importance = importance;
    }

    public final String getChannelDesc() {
        return this.channelDesc;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getId() {
        return this.id;
    }

    public final int getImportance() {
        return this.importance;
    }
}
