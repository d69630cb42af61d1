package app.teacher.assignment;

import com.valnelor.nioseducation.ui.voicechat.VoiceChatActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Joins a voice chat session later without keeping the activity reachable. If the activity has
 * been collected by then, a() does nothing.
 */
public final class ChatSessionJoiner implements s.a.a {
    public final WeakReference<VoiceChatActivity> activityRef;
    public final int chatId;
    public final String sessionName;

    public ChatSessionJoiner(VoiceChatActivity weakTarget, int chatId, String sessionName) {
        Intrinsics.c(weakTarget, "target");
        Intrinsics.c(sessionName, "sessionName");
        this.chatId = chatId;
        this.sessionName = sessionName;
        // Only a weak reference is kept, so a pending request never keeps a finished activity in
        // memory.
        this.activityRef = new WeakReference<>(weakTarget);
    }

    @Override
    public void a() {
        VoiceChatActivity weakTarget = this.activityRef.get();
        if (weakTarget != null) {
            Intrinsics.b(weakTarget, "weakTarget.get() ?: return");
            weakTarget.showVoiceChatFragment(this.chatId, this.sessionName);
        }
    }
}
