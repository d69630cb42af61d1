/*
 * A Retrofit description of the voice chat endpoints: posting a voice note, and fetching a
 * student's chat list or a session's chat details, each as an Observable. The nested holder builds
 * the service for this interface, and callers reach it through serviceHolder.
 */
package app.ui.voicechat.vm;

import retrofit2.http.Body;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.retrofit.RetrofitService;
import app.ui.voicechat.model.ChatDetailsResponse;
import app.ui.voicechat.model.VoiceNoteRequest;
import app.model.audio.AudioResponse;
import app.model.session.SessionResponse;

public interface VoiceChatApi {
    VoiceChatApiHolder serviceHolder = VoiceChatApiHolder.INSTANCE;

    final class VoiceChatApiHolder extends RetrofitService<VoiceChatApi> {
        public static final VoiceChatApiHolder INSTANCE = new VoiceChatApiHolder();

        public VoiceChatApiHolder() {
            // The endpoint paths below are relative, so they resolve against the base URL given
            // here.
            super("https://api-server.example/", VoiceChatApi.class);
        }
    }

    @POST("voicechat_section/voiceChatController/sendVoiceNote")
    Observable<AudioResponse> sendVoiceNote(@Body VoiceNoteRequest voiceNoteRequest);

    @GET("voicechat_section/voiceChatController/getChatListByStudentId/{studentId}")
    Observable<SessionResponse> getChatListByStudentId(@Path("studentId") String str);

    @GET("voicechat_section/voiceChatController/getChatDetailsBySessionId/{sessionId}")
    Observable<ChatDetailsResponse> getChatDetailsBySessionId(@Path("sessionId") String str);
}
