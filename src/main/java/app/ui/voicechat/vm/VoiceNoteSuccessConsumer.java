/*
 * Success handler for a voice note request: it turns the loading flag off and then posts the reply
 * to voiceNoteLiveData. The cast assumes the stream emits AudioResponse.
 */
package app.ui.voicechat.vm;

import io.reactivex.functions.Consumer;

import app.model.audio.AudioResponse;

public final class VoiceNoteSuccessConsumer<T> implements Consumer {
    public final VoiceChatViewModel viewModel;

    public VoiceNoteSuccessConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        AudioResponse response = (AudioResponse) o;
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.voiceNoteLiveData.setValue(response);
    }
}
