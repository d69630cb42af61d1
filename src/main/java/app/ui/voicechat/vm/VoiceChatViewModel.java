/*
 * A view model that runs the voice chat requests and publishes their results as LiveData: chatList
 * fills chatListLiveData, loadChatDetails fills chatDetailsLiveData, and the voice note consumers
 * set voiceNoteLiveData. Each request raises the loading flag, applies the scheduler provider and
 * keeps its subscription in disposables. On success the reply is posted; on error the failure is
 * logged and null is posted, and both paths lower the flag.
 */
package app.ui.voicechat.vm;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.institute.transform.InstituteRepository;
import app.ui.voicechat.model.ChatDetailsResponse;
import app.model.audio.AudioResponse;
import app.model.session.SessionResponse;

import app.util.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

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
                return ViewUtils.addTo(viewModel.sessionRepository.disposable, viewModel.disposables);
            }
        }
        // Reading the lazy value at once runs the initializer during construction, so the
        // repository's disposable joins disposables before any request is made.
        LazyKt.lazy(new ChatListInitializer()).getValue();
    }

    /**
     * Takes the view model as an argument, so the consumer classes can lower the flag on the
     * instance they hold; it writes isLoading directly.
     */
    public static final void setLoading(VoiceChatViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(Boolean.valueOf(loading));
    }

    // The chat sessions of the student, into chatListLiveData.
    public final void chatList(String studentId) {
        // The flag is raised before subscribing, so the callback that lowers it can only run after
        // it has been set.
        setLoading(true);
        ViewUtils.addTo(ViewUtils.applySchedulers(this.apiService.getChatListByStudentId(studentId), this.schedulerProvider)
                .subscribe(new ChatListSuccessConsumer<>(this), new ChatListErrorConsumer<>(this)), this.disposables);
    }

    public final void loadChatDetails(String sessionId) {
        // A null id fails here, before the loading flag is raised or any request is sent.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        setLoading(true);
        Disposable it = ViewUtils.applySchedulers(this.apiService.getChatDetailsBySessionId(sessionId), this.schedulerProvider).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                ChatDetailsResponse response = (ChatDetailsResponse) o;
                VoiceChatViewModel.setLoading(VoiceChatViewModel.this, false);
                VoiceChatViewModel.this.chatDetailsLiveData.setValue(response);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                Timber.e(throwable);
                VoiceChatViewModel.setLoading(VoiceChatViewModel.this, false);
                // Null marks the failure for observers of chatDetailsLiveData, in the same way the
                // chat list error handler does for its own data.
                VoiceChatViewModel.this.chatDetailsLiveData.setValue(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(it, "voiceChatService.getChat…lue = null\n            })");
        ViewUtils.addTo(it, this.disposables);
    }
}
