package app.ui.voicechat.vm;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.institute.transform.InstituteRepository;
import app.ui.voicechat.model.ChatDetailsResponse;
import app.model.audio.AudioResponse;
import app.model.session.SessionResponse;

import j.a.a.b.g.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds three result streams. Each carries the latest response, or null after a failed request,
 * and loading is turned off either way.
 */
public final class VoiceChatViewModel extends ProgressViewModel {
    public final VoiceChatApi apiService = VoiceChatApi.serviceHolder.getService();
    public final MutableLiveData<ChatDetailsResponse> chatDetailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<SessionResponse> chatListLiveData = new MutableLiveData<>();
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final InstituteRepository sessionRepository = new InstituteRepository();
    public final MutableLiveData<AudioResponse> voiceNoteLiveData;

    public VoiceChatViewModel() {
        new MutableLiveData<>();
        voiceNoteLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        // Registers the repository's subscription with this view model's disposables
        final class ChatListInitializer extends Lambda implements Function0 {
            public ChatListInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                VoiceChatViewModel viewModel = VoiceChatViewModel.this;
                return i_2.a(viewModel.sessionRepository.disposable, viewModel.disposables);
            }
        }
        m.a.v.d.a(new ChatListInitializer());
    }

    /**
     * Static so that the separate consumer classes in this package can switch loading off on a
     * given model.
     */
    public static final void setLoading(VoiceChatViewModel viewModel, boolean loading) {
        viewModel.loading.setValue(Boolean.valueOf(loading));
    }

    public final void loadChatDetails(String sessionId) {
        Intrinsics.c(sessionId, "sessionId");
        // Loading is turned on before the request. Both callbacks below turn it off, so it does
        // not stay on once the call finishes.
        showLoading(true);
        m.a.v.c it = i_2.a(this.apiService.getChatDetailsBySessionId(sessionId), this.schedulerProvider).a(new m.a.x.b() {
            @Override
            public void accept(Object o) {
                ChatDetailsResponse response = (ChatDetailsResponse) o;
                VoiceChatViewModel.setLoading(VoiceChatViewModel.this, false);
                VoiceChatViewModel.this.chatDetailsLiveData.setValue(response);
            }
        }, new m.a.x.b() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                v.a.a.d.b(throwable);
                VoiceChatViewModel.setLoading(VoiceChatViewModel.this, false);
                // A failure publishes null, so observers must read null as a failed load, not as
                // an empty chat.
                VoiceChatViewModel.this.chatDetailsLiveData.setValue(null);
            }
        });
        Intrinsics.b(it, "voiceChatService.getChat…lue = null\n            })");
        // Kept in disposables together with the model's other subscriptions.
        i_2.a(it, this.disposables);
    }
}
