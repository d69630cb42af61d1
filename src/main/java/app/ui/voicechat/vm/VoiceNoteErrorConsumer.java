/*
 * Error handler for a voice note request: it logs the throwable, turns the loading flag off and
 * posts null to voiceNoteLiveData, which observers must read as a failure.
 */
package app.ui.voicechat.vm;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class VoiceNoteErrorConsumer<T> implements Consumer {
    public final VoiceChatViewModel viewModel;

    public VoiceNoteErrorConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        Timber.e(throwable);
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.voiceNoteLiveData.setValue(null);
    }
}
