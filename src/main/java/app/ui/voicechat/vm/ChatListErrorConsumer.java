package app.ui.voicechat.vm;

/**
 * Failure handler for the chat list. It logs the error, turns loading off and publishes null.
 */
public final class ChatListErrorConsumer<T> implements m.a.x.b {
    public final VoiceChatViewModel viewModel;

    public ChatListErrorConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        v.a.a.d.b(throwable);
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.chatListLiveData.setValue(null);
    }
}
