/*
 * Starts audio playback for a content fragment when its play button is tapped. It builds a new
 * MediaPlayer on the fragment, points it at the fragment's content path and prepares it. If setup
 * fails it releases the player and restores the button; otherwise it starts playback, sends
 * completion to the fragment and gives the player's audio session to the fragment's visualizer.
 * All state lives on the fragment, which this listener only reads and writes.
 */
package app.content.viewer;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.util.ViewUtils;
import com.gauravk.audiovisualizer.base.BaseVisualizer;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public AudioPlayClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImageView playButton = fragment.playButton;
        // The button is hidden before setup and shown again if setup fails.
        Intrinsics.checkNotNull(playButton);
        ViewUtils.hide(playButton);
        try {
            MediaPlayer mediaPlayer = fragment.mediaPlayer = new MediaPlayer();
            if (mediaPlayer != null) {
                // 3 is the raw value of AudioManager.STREAM_MUSIC.
                mediaPlayer.setAudioStreamType(3);
            }

            MediaPlayer mp = fragment.mediaPlayer;
            if (mp != null) {
                String file_url = fragment.contentPath;
                mp.setDataSource(file_url);
            }

            MediaPlayer mediaPlayer2 = fragment.mediaPlayer;
            if (mediaPlayer2 != null) {
                // prepare() is synchronous, so the player is ready for start() once this returns.
                mediaPlayer2.prepare();
            }
        } catch (Exception e) {
            // Setup failures are logged, the player is released and the button is shown again.
            e.printStackTrace();
            MediaPlayer failed = fragment.mediaPlayer;
            if (failed != null) {
                failed.release();
            }
            fragment.mediaPlayer = null;
            playButton.setVisibility(View.VISIBLE);
            return;
        }

        MediaPlayer mediaPlayer3 = fragment.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.start();
        }

        MediaPlayer player = fragment.mediaPlayer;
        Intrinsics.checkNotNull(player);
        player.setOnCompletionListener(fragment);
        BaseVisualizer blastView = fragment.blastView;
        Intrinsics.checkNotNull(blastView);
        blastView.isVisualizationEnabled = true;
        MediaPlayer mediaPlayer = fragment.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer);
        int sessionId = mediaPlayer.getAudioSessionId();
        // A session id of -1 means no session is available, so the visualizer is enabled but given
        // no session.
        if (sessionId != -1) {
            BaseVisualizer visualizer = fragment.blastView;
            Intrinsics.checkNotNull(visualizer);
            visualizer.setAudioSessionId(sessionId);
        }

    }
}
