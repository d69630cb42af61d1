package app.ui.voicechat.vm;

import app.model.session.SessionResponse;

/**
 * Success handler for the chat list. It turns loading off before publishing the response.
 */
public final class ChatListSuccessConsumer<T> implements m.a.x.b {
    public final VoiceChatViewModel viewModel;

    public ChatListSuccessConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        SessionResponse response = (SessionResponse) o;
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.chatListLiveData.setValue(response);
    }
}
