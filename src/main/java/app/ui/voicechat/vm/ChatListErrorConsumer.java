/*
 * Error handler for the chat list request: it logs the throwable, turns the loading flag off and
 * posts null to chatListLiveData, so observers must treat null as a failed load.
 */
package app.ui.voicechat.vm;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ChatListErrorConsumer<T> implements Consumer<T> {
    public final VoiceChatViewModel viewModel;

    public ChatListErrorConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        Timber.e(throwable);
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.chatListLiveData.setValue(null);
    }
}
