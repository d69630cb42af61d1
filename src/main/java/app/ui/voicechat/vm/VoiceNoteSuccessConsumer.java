package app.ui.voicechat.vm;

import app.model.audio.AudioResponse;

/**
 * Success handler for sending a voice note. It turns loading off, then publishes the response.
 */
public final class VoiceNoteSuccessConsumer<T> implements m.a.x.b {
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
