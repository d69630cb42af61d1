package app.ui.voicechat.vm;

import m.a.k_2;

import u.o0.e_2;
import u.o0.m_2;
import u.o0.q_2;

import app.retrofit.RetrofitService;
import app.ui.voicechat.model.ChatDetailsResponse;
import app.ui.voicechat.model.VoiceNoteRequest;
import app.model.audio.AudioResponse;
import app.model.session.SessionResponse;

public interface VoiceChatApi {
    /**
     * Every caller shares this single holder instance, and with it the one base URL it was built
     * with.
     */
    VoiceChatApiHolder serviceHolder = VoiceChatApiHolder.INSTANCE;

    /**
     * Hands the base URL and this interface to RetrofitService, which provides the instance
     * returned by getService().
     */
    final class VoiceChatApiHolder extends RetrofitService<VoiceChatApi> {
        public static final VoiceChatApiHolder INSTANCE = new VoiceChatApiHolder();

        public VoiceChatApiHolder() {
            super("https://api-server.example/", VoiceChatApi.class);
        }
    }

    @m_2("voicechat_section/voiceChatController/sendVoiceNote")
    k_2<AudioResponse> sendVoiceNote(@u.o0.a VoiceNoteRequest voiceNoteRequest);

    @e_2("voicechat_section/voiceChatController/getChatListByStudentId/{studentId}")
    k_2<SessionResponse> getChatListByStudentId(@q_2("studentId") String str);

    @e_2("voicechat_section/voiceChatController/getChatDetailsBySessionId/{sessionId}")
    k_2<ChatDetailsResponse> getChatDetailsBySessionId(@q_2("sessionId") String str);
}
