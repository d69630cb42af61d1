/*
 * Shows one piece of content full-screen and picks a view by a case-insensitive match on the
 * content type string. Arguments set through newInstance are read in onCreate, before onCreateView
 * builds one of three views: a zoomable image loaded by Glide, a VideoView with media controls, or
 * a text view filled in the background by UrlTextLoader. The video lifecycle runs across onStart,
 * onPrepared, onPause and onStop. Each of these does nothing while videoView is null, which is the
 * case for every type but video.
 */
package app.content.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valnelor.nioseducation.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AsyncKt;

public final class MediaViewerFragment extends Fragment implements MediaPlayer.OnPreparedListener {
    /**
     * Both are set from the arguments in onCreate and are not null after it returns.
     */
    public String contentType;
    public String contentPath;
    /**
     * Set only in the video branch of onCreateView; null for image and text content.
     */
    public VideoView videoView;
    public ProgressBar progressBar;

    /**
     * Use this instead of the constructor, since onCreate throws when the arguments bundle is
     * missing.
     */
    public static final MediaViewerFragment newInstance(String contentType, String contentPath) {
        MediaViewerFragment fragment = new MediaViewerFragment();
        Bundle args = BundleKt.bundleOf(new Pair<>("content_type", contentType), new Pair<>("content_path", contentPath));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = null;
        // The checks run in order and ignore case, so a type of "video/mp4" takes the second
        // branch. A type matching none of image, video or text leaves convertView null, and the
        // fragment gets no view.
        if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "image", true)) {
            convertView = inflater.inflate(R.layout.fragment_wod, container, false);
            // The word-of-the-day layout is reused, so its share buttons and heading are hidden.
            View shareFacebook = convertView.findViewById(R.id.shareFacebook);
            ViewUtils.hide(shareFacebook);
            View shareWhatsApp = convertView.findViewById(R.id.shareWhatsApp);
            ViewUtils.hide(shareWhatsApp);
            View shareWith = convertView.findViewById(R.id.shareWith);
            ViewUtils.hide(shareWith);
            View wordOfTheDay = convertView.findViewById(R.id.wordOfTheDay);
            ViewUtils.hide(wordOfTheDay);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) convertView.findViewById(R.id.imgWordOfDay);
            // asBitmap makes Glide deliver a Bitmap, which SubsamplingBitmapTarget casts to before
            // handing it to the image view.
            RequestBuilder request = Glide.with(this).asBitmap();
            request.load(this.contentPath);
            request.into(new SubsamplingBitmapTarget(imageView, imageView));
        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "video", true)) {
            convertView = inflater.inflate(R.layout.activity_video_player, container, false);
            this.videoView = (VideoView) convertView.findViewById(R.id.videoPlayer);
            this.progressBar = (ProgressBar) convertView.findViewById(R.id.videoLoading);
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            MediaController mc = new MediaController(context);
            mc.setAnchorView(this.videoView);
            VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.setMediaController(mc);
            }
        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "text", true)) {
            // Text is downloaded in the background and shown over a full-size frame
            Context context2 = getContext();
            Intrinsics.checkNotNull(context2);
            FrameLayout frameLayout = new FrameLayout(context2);
            convertView = frameLayout;
            // -1 is MATCH_PARENT for both sides.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            TextView textView = new TextView(getContext());
            // -1 as a color is opaque white.
            textView.setTextColor(-1);
            ProgressBar loadingBar = new ProgressBar(getContext());
            // WRAP_CONTENT with gravity 17, which is Gravity.CENTER, centres the spinner over the
            // text.
            loadingBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            frameLayout.addView(textView);
            frameLayout.addView(loadingBar);
            ViewUtils.show(loadingBar);
            AsyncKt.doAsync(this, null, new UrlTextLoader(this, loadingBar, textView));
        }
        return convertView;
    }

    @Override
    public void onStart() {
        // The URI is set on every start, so playback reloads after each stop. The progress bar
        // stays visible until onPrepared hides it.
        super.onStart();
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            ViewUtils.show(progressBar);
        }
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setVideoURI(Uri.parse(this.contentPath));
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setOnPreparedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // The listener is removed before stopPlayback, so onPrepared does not start the player
            // after the fragment has stopped.
            videoView.setOnPreparedListener(null);
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle missing either key fails the null check rather than leaving a null field.
            String contentTypeArg = arguments.getString("content_type");
            Intrinsics.checkNotNull(contentTypeArg);
            this.contentType = contentTypeArg;
            String contentPathArg = arguments.getString("content_path");
            Intrinsics.checkNotNull(contentPathArg);
            this.contentPath = contentPathArg;
            return;
        }
        throw new RuntimeException("Invalid arguments");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From API 24 the video keeps playing while paused and stops only in onStop; below that it
        // pauses here.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 24) {
            return;
        }
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs once the VideoView has loaded the URI set in onStart; hides the loading bar and
        // starts playback.
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            ViewUtils.hide(progressBar);
        }
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.requestFocus();
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            // Playback begins at 1 millisecond rather than 0, then starts on the player given to
            // this callback.
            videoView2.seekTo(1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
