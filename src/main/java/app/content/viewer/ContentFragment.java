/*
 * Shows one piece of remote content inside a fragment, choosing a layout by case-insensitive
 * substring matches on the content type: a zoomable image, a video with media controls, plain text
 * fetched in the background, an office or PDF document shown through an embedded viewer page in a
 * WebView, or an audio play button. newInstance stores the type and path as arguments, onCreate
 * reads them back into fields, and onCreateView builds only the views that type needs, so the
 * other view fields stay null. The lifecycle callbacks act only on whichever views exist, and
 * onDestroyView releases the web view and media player and clears the view references.
 */
package app.content.viewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valnelor.nioseducation.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gauravk.audiovisualizer.visualizer.BlastVisualizer;

import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AsyncKt;

/**
 * Also acts as the prepared listener for its own VideoView, and its onCompletion resets the audio
 * controls, so both callbacks reach the shared view fields directly.
 */
public final class ContentFragment extends Fragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Filled in onCreate from the fragment arguments; the type picks the layout and the path is
     * the address each branch loads.
     */
    public String contentType;
    public String contentPath;

    /**
     * Each view field is set only by the onCreateView branch that matches the type and is nulled
     * in onDestroyView, so most callers test it for null first.
     */
    public VideoView videoView;
    public ProgressBar videoProgress;
    public WebView webView;
    public ProgressBar pdfProgress;
    public ImageView playButton;
    public BlastVisualizer blastView;

    public MediaPlayer mediaPlayer;

    /**
     * Stores both strings in the argument bundle under content_type and content_path so the
     * platform can recreate the fragment with them; onCreate reads the same keys back.
     */
    public static final ContentFragment newInstance(String contentType, String contentPath) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(contentPath, "contentPath");
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(
                BundleKt.bundleOf(
                        new Pair<>("content_type", contentType),
                        new Pair<>("content_path", contentPath)
                )
        );
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceStatesendmssginActivitye) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View convertView = null;
        // Branches are tested in order with case ignored, and the first match wins: a type such as
        // video/mp4 takes the video branch, and a type that matches none of them leaves
        // convertView null, so the fragment has no view.
        if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "image", true)) {

            convertView = inflater.inflate(R.layout.fragment_wod, container, false);

            // The image layout carries share buttons and a heading that this viewer hides.
            final View shareFacebook = convertView.findViewById(R.id.shareFacebook);
            Intrinsics.checkExpressionValueIsNotNull(shareFacebook, "findViewById(id)");
            ViewUtils.hide(shareFacebook);
            final View shareWhatsApp = convertView.findViewById(R.id.shareWhatsApp);
            Intrinsics.checkExpressionValueIsNotNull(shareWhatsApp, "findViewById(id)");
            ViewUtils.hide(shareWhatsApp);
            final View shareWith = convertView.findViewById(R.id.shareWith);
            Intrinsics.checkExpressionValueIsNotNull(shareWith, "findViewById(id)");
            ViewUtils.hide(shareWith);
            final View wordOfTheDay = convertView.findViewById(R.id.wordOfTheDay);
            Intrinsics.checkExpressionValueIsNotNull(wordOfTheDay, "findViewById(id)");
            ViewUtils.hide(wordOfTheDay);

            final SubsamplingScaleImageView imgView = (SubsamplingScaleImageView)convertView.findViewById(R.id.imgWordOfDay);

            RequestBuilder request = Glide.with(this).asBitmap();
            request.load(contentPath);
            request.into(new SubsamplingBitmapTargetView(imgView, imgView));

        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "video", true) ||
                StringsKt.contains((CharSequence) this.contentType, (CharSequence) "mp4", true)) {

            convertView = inflater.inflate(R.layout.activity_video_player, container, false);
            setupVideoView(convertView);

        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "text", true)) {

            // The text view is built in code: a full-size frame (-1 is MATCH_PARENT) holding white
            // text (-1 as a colour is opaque white) with a centred, wrap-content (-2) spinner
            // added after it so it draws on top.
            final Context context = getContext();
            Intrinsics.checkNotNull(context);
            final FrameLayout fl = new FrameLayout(context);
            convertView = fl;
            fl.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

            final TextView textView = new TextView(getContext());
            textView.setTextColor(-1);

            final ProgressBar progressBar = new ProgressBar(getContext());

            final FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
            progressBar.setLayoutParams(layoutParams);

            fl.addView(textView);
            fl.addView(progressBar);

            // The spinner stays visible until TextDisplayAction2 hides it on the UI thread once
            // the text has arrived.
            ViewUtils.show(progressBar);

            // Loads the text off the main thread, then shows it
            AsyncKt.doAsync(this, null, new UrlTextLoader2(this, progressBar, textView));

        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "pdf", true) ||
                StringsKt.contains((CharSequence) this.contentType, (CharSequence) "doc", true) ||
                StringsKt.contains((CharSequence) this.contentType, (CharSequence) "ppt", true) ||
                StringsKt.contains((CharSequence) this.contentType, (CharSequence) "powerpoint", true)) {

            convertView = inflater.inflate(R.layout.pdf_view_layout, container, false);
            setupWebView(convertView);

        } else if (StringsKt.contains((CharSequence) this.contentType, (CharSequence) "audio", true)) {
            // Audio uses a recording layout: the attachment options are hidden and the playback
            // row and play button shown; the click handler receives this fragment so it can reach
            // playButton and blastView.
            convertView = inflater.inflate(R.layout.uploadspeech_view, container, false);

            final View attachmentOptions = convertView.findViewById(R.id.attachmentOptionsLayout);
            Intrinsics.checkExpressionValueIsNotNull(attachmentOptions, "findViewById(id)");
            ViewUtils.hide(attachmentOptions);
            final View playAudioLayout = convertView.findViewById(R.id.rl_playAudio);
            Intrinsics.checkExpressionValueIsNotNull(playAudioLayout, "findViewById(id)");
            ViewUtils.show(playAudioLayout);

            final View playButtonView = convertView.findViewById(R.id.ButtonTestPlayPause);
            Intrinsics.checkExpressionValueIsNotNull(playButtonView, "findViewById(id)");
            this.playButton = (ImageView) playButtonView;

            final View blastViewFound = convertView.findViewById(R.id.blast);
            Intrinsics.checkExpressionValueIsNotNull(blastViewFound, "findViewById(id)");
            this.blastView = (BlastVisualizer) blastViewFound;

            ImageView playButton = this.playButton;
            Intrinsics.checkNotNull(playButton);

            ViewUtils.show(playButton);

            ImageView playButton2 = this.playButton;
            Intrinsics.checkNotNull(playButton2);

            playButton2.setOnClickListener(new AudioPlayClickListener(this));
        }

        return convertView;
    }

    @Override
    public void onStart() {
        // VideoView.stopPlayback in onStop releases the player, so each start sets the URI again
        // and shows the spinner until onPrepared hides it.
        super.onStart();

        final ProgressBar videoProgress = this.videoProgress;
        if (videoProgress != null) {
            ViewUtils.show(videoProgress);
        }

        final VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setVideoURI(Uri.parse(this.contentPath));
        }

        // The listener is attached on start and removed on stop, so onPrepared runs only while the
        // fragment is started.
        final VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setOnPreparedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the listener first keeps a prepare that finishes late from starting playback
        // after stopPlayback.
        final VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setOnPreparedListener(null);
        }
        final VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.stopPlayback();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(View convertView) {
        final View foundWebView = convertView.findViewById(R.id.webview);
        Intrinsics.checkExpressionValueIsNotNull(foundWebView, "findViewById(id)");
        this.webView = (WebView) foundWebView;

        final View foundProgress = convertView.findViewById(R.id.pdf_loading);
        Intrinsics.checkExpressionValueIsNotNull(foundProgress, "findViewById(id)");
        this.pdfProgress = (ProgressBar) foundProgress;

        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);

        final WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView!!.settings");
        settings.setJavaScriptEnabled(true);

        WebView webView2 = this.webView;
        Intrinsics.checkNotNull(webView2);

        final WebSettings settings2 = webView2.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "webView!!.settings");
        settings2.setUseWideViewPort(true);

        WebView webView3 = this.webView;
        Intrinsics.checkNotNull(webView3);
        webView3.setHorizontalScrollBarEnabled(false);

        WebView webView4 = this.webView;
        Intrinsics.checkNotNull(webView4);

        final WebSettings settings3 = webView4.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings3, "webView!!.settings");
        settings3.setDisplayZoomControls(true);

        WebView webView5 = this.webView;
        Intrinsics.checkNotNull(webView5);

        // Mirrors load progress (0 to 100) onto pdfProgress and hides it at 100; pdfProgress must
        // still be set here, because checkNotNull throws on null.
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                final ProgressBar p = ContentFragment.this.pdfProgress;
                Intrinsics.checkNotNull(p);
                p.setProgress(newProgress);

                if (newProgress == 100) {
                    final ProgressBar progressBar = ContentFragment.this.pdfProgress;
                    Intrinsics.checkNotNull(progressBar);

                    ViewUtils.hide(progressBar);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView5.setWebChromeClient(webChromeClient);

        WebView webView6 = this.webView;
        Intrinsics.checkNotNull(webView6);

        // Shows the spinner whenever a page starts loading and hides it when that page finishes,
        // so navigation inside the viewer shows it again.
        final WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                final ProgressBar pb = ContentFragment.this.pdfProgress;
                Intrinsics.checkNotNull(pb);

                  ViewUtils.hide(pb);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                final ProgressBar pb = ContentFragment.this.pdfProgress;
                Intrinsics.checkNotNull(pb);

                  ViewUtils.show(pb);
            }
        };
        webView6.setWebViewClient(webViewClient);

        WebView webView7 = this.webView;
        Intrinsics.checkNotNull(webView7);
        // Uri.encode escapes reserved characters so the whole path stays inside the url parameter
        // instead of splitting the query; for example a?b=1 becomes a%3Fb%3D1.
        webView7.loadUrl("https://docs.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(this.contentPath));
    }

    /**
     * Caches the video view and its spinner and attaches a MediaController anchored to the video;
     * the source itself is set later, in onStart.
     */
    public final void setupVideoView(View convertView) {

        final View foundVideoView = convertView.findViewById(R.id.videoPlayer);
        Intrinsics.checkExpressionValueIsNotNull(foundVideoView, "findViewById(id)");
        this.videoView = (VideoView) foundVideoView;

        final View foundProgress = convertView.findViewById(R.id.videoLoading);
        Intrinsics.checkExpressionValueIsNotNull(foundProgress, "findViewById(id)");
        this.videoProgress = (ProgressBar) foundProgress;

        final Context context = getContext();
        Intrinsics.checkNotNull(context);
        final MediaController mc =
                new MediaController(context);

        mc.setAnchorView(this.videoView);

        final VideoView videoView = this.videoView;
        if (videoView != null)
            videoView.setMediaController(mc);
    }

    /**
     * Stops the finished player, hides the visualiser and shows the play button again; blastView
     * and playButton are set only in the audio branch, and checkNotNull throws if either is null.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            mp.stop();
        }

        final BlastVisualizer blastView = this.blastView;
        Intrinsics.checkNotNull(blastView);

        ViewUtils.hide(blastView);

        final ImageView playButton = this.playButton;
        Intrinsics.checkNotNull(playButton);

          ViewUtils.show(playButton);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments and fails here; a missing key
        // fails the checkNotNull calls below.
        final Bundle bundle = this.getArguments();
        if (bundle == null) {
            throw new RuntimeException("Invalid arguments");
        } else {
            final String type = bundle.getString("content_type");
            Intrinsics.checkNotNull((Object) type);
            this.contentType = type;

            final String path = bundle.getString("content_path");
            Intrinsics.checkNotNull((Object) path);
            this.contentPath = path;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the web view and media player first, then nulls every view field so that no
        // views are held between onDestroyView and the next onCreateView; later callbacks then
        // find the fields null.
        final WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        this.webView = null;
        this.pdfProgress = null;
        this.videoView = null;
        this.videoProgress = null;
        this.playButton = null;
        this.blastView = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Below API 24 the video pauses with the fragment; from API 24 on, a paused activity can
        // still be visible in multi-window mode, so playback continues until onStop stops it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            final VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs once the video source is ready: it hides the spinner, gives the video view focus,
        // seeks to 1 ms and starts playback.
        final ProgressBar progressBar = this.videoProgress;
        if (progressBar != null) {
              ViewUtils.hide(progressBar);
        }

        final VideoView vv = this.videoView;
        if (vv != null) {
            vv.requestFocus();
        }

        final VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.seekTo(1);
        }

        if (mp != null) {
            mp.start();
        }
    }
}
