/*
 * Success handler for the chat list request: it turns the loading flag off and then posts the
 * reply to chatListLiveData. The cast assumes the stream emits SessionResponse, as
 * getChatListByStudentId does.
 */
package app.ui.voicechat.vm;

import io.reactivex.functions.Consumer;

import app.model.session.SessionResponse;

public final class ChatListSuccessConsumer<T> implements Consumer<T> {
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
