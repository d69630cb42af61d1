/*
 * Plays one audio file whose path comes from the "pdf_path" argument set by newInstance.
 * onViewCreated gives the player its stream type and data source. A tap on the play/pause image
 * hides it, prepares the player synchronously and starts it, then registers this fragment so
 * onCompletion shows the image again. The close button only stops playback, while onDestroy stops,
 * releases and drops the player.
 */
package app.media.viewer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.os.BundleKt;

import com.valnelor.nioseducation.R;

import app.ui.base3.BaseFragment;

import app.util.ViewUtils;

import kotlin.Pair;

import java.io.IOException;
import java.util.HashMap;

public final class AudioViewerFragment extends BaseFragment implements MediaPlayer.OnCompletionListener {
  /**
   * Created along with the fragment and set to null in onDestroy, which is why each use checks for
   * null.
   */
  public MediaPlayer mediaPlayer = new MediaPlayer();

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    try {
      // Exceptions from the lookup or from showing the image are caught and ignored.
      ImageView imageView = (ImageView) findCachedView(R.id.ButtonTestPlayPause);
      ViewUtils.show(imageView);
    } catch (Exception e) {

    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stops when playing, then releases the player.
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    ((ImageButton) AudioViewerFragment.this.findCachedView(R.id.imgBtnCloseImageViewer)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Stopping leaves the player unreleased in the stopped state, so a later play tap can
        // prepare it again.
        if (mediaPlayer != null) {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
          }
        }
      }
    });

    try {
      if (mediaPlayer != null) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      }

      if (mediaPlayer != null) {
        Bundle arguments = AudioViewerFragment.this.getArguments();
        mediaPlayer.setDataSource(arguments != null ? arguments.getString("pdf_path") : null);
      }

    } catch (Exception ex) {
      // Failures from setting the stream type or data source, such as an IOException for the path,
      // leave onViewCreated unwrapped.
      throw sneakyThrow(ex);
    }
    ((ImageView) AudioViewerFragment.this.findCachedView(R.id.ButtonTestPlayPause)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ImageView imageView = (ImageView) AudioViewerFragment.this.findCachedView(R.id.ButtonTestPlayPause);
        ViewUtils.hide(imageView);
        try {
          if (mediaPlayer != null) {
            // A source that cannot be read stops playback here; other prepare failures are only logged.
            mediaPlayer.prepare();
          }
        } catch (IOException exception) {
          exception.printStackTrace();
          return;
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        // After a track completes, prepare is not allowed in that state and throws
        // IllegalStateException, which the second catch handles; start then replays from the
        // beginning.
        if (mediaPlayer != null) {
          mediaPlayer.start();
        }
        mediaPlayer.setOnCompletionListener(AudioViewerFragment.this);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the destroyed hierarchy, so they are dropped and looked up again
    // from the next view.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onViewCleared() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_audio_viewer;
  }

  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // An id that is not found stores null, which the next call treats as a miss and searches
    // again; while there is no root view, null is returned and nothing is cached.
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  public HashMap viewCache;
  public static final AudioViewerFragment newInstance(String str) {
    AudioViewerFragment fragment = new AudioViewerFragment();
    fragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("pdf_path", str)}));
    return fragment;
  }

  // Rethrows a checked exception without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type erasure makes the cast unchecked, so the original throwable leaves as it is; the
    // RuntimeException return type lets callers write throw sneakyThrow(ex) as a terminating
    // statement.
    throw (T) thrown;
  }
}
