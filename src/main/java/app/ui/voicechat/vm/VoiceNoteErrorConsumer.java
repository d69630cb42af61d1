package app.ui.voicechat.vm;

/**
 * Failure handler for a voice note. It logs the error, turns loading off and publishes null.
 */
public final class VoiceNoteErrorConsumer<T> implements m.a.x.b {
    public final VoiceChatViewModel viewModel;

    public VoiceNoteErrorConsumer(VoiceChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        v.a.a.d.b(throwable);
        VoiceChatViewModel.setLoading(this.viewModel, false);
        this.viewModel.voiceNoteLiveData.setValue(null);
    }
}
