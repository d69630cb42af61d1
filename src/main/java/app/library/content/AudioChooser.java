package app.library.content;

/**
 * The audio-source dialog of CreateContentFragment, as its choice handler (RecordAudioPermissionAction) reaches the
 * form: the fragment that built it.
 */
public final class AudioChooser {
    public final CreateContentFragment fragment;

    public AudioChooser(CreateContentFragment fragment) {
        this.fragment = fragment;
    }
}
