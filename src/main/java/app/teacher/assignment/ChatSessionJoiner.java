/*
 * Opens the voice chat fragment for a stored chat id and session name once a
 * permissions.dispatcher request is granted. grant() is the GrantableRequest callback, and it
 * looks the activity up through the reference when it is called.
 */
package app.teacher.assignment;

import com.valnelor.nioseducation.ui.voicechat.VoiceChatActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Joins a voice chat session later without keeping the activity reachable. If the activity has
 * been collected by then, grant() does nothing.
 */
public final class ChatSessionJoiner implements GrantableRequest {
    public final WeakReference<VoiceChatActivity> activityRef;
    public final int chatId;
    public final String sessionName;

    public ChatSessionJoiner(VoiceChatActivity weakTarget, int chatId, String sessionName) {
        // Both arguments are checked up front, so a null target or name fails here with the
        // parameter name rather than later inside grant().
        Intrinsics.checkNotNullParameter(weakTarget, "target");
        Intrinsics.checkNotNullParameter(sessionName, "sessionName");
        this.chatId = chatId;
        this.sessionName = sessionName;
        this.activityRef = new WeakReference<>(weakTarget);
    }

    @Override
    public void grant() {
        VoiceChatActivity weakTarget = this.activityRef.get();
        if (weakTarget != null) {
            Intrinsics.checkNotNullExpressionValue(weakTarget, "weakTarget.get() ?: return");
            weakTarget.showVoiceChatFragment(this.chatId, this.sessionName);
        }
    }
}
