/*
 * Plays the video at the "videoUrl" argument with ExoPlayer and reports to the host activity when
 * tracking of a finished video succeeds. onStart builds a new player from the stored URL and the
 * saved window, position and play flag. onStop calls releasePlayer, which saves those three values
 * before tearing the player down, so playback resumes across a stop and start. When the player
 * reports the ended state, a ContentTrackingWorker request is enqueued with the contentId and
 * course_id arguments and its id is kept in preferences. VideoWorkObserver then calls the host's
 * ActionListener once that work succeeds. The view model is shared with the activity.
 */
package app.course.moduledetails;

import timber.log.Timber;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.valnelor.nioseducation.ui.mycourse.service.ContentTrackingWorker;
import com.valnelor.nioseducation.R;

import app.course.data.ActionListener;
import app.course.data.CourseViewModel;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.UUID;

public final class VideoPlayerFragment extends LegacyViewModelFragment<CourseViewModel> implements Player.EventListener, VideoListener {
    /**
     * Starts true so the first start plays at once; afterwards it holds the player's flag as saved
     * in releasePlayer.
     */
    public boolean playWhenReady = true;
    /**
     * Together with resumePosition, this is the spot onStart seeks to; both are 0 until a player
     * has been released, so the first start begins at the top.
     */
    public int resumeWindow;
    public HashMap _$_findViewCache;
    public long resumePosition;
    /**
     * Empty until onViewCreated copies the argument; onStart runs after that and reads it.
     */
    public String videoUrl = "";
    /**
     * Non-null only between onStart and releasePlayer; every use is null-checked.
     */
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public DefaultTrackSelector trackSelector;
    /**
     * The host as ActionListener, set in onAttach and cleared in onDetach; VideoWorkObserver skips
     * the call while it is null.
     */
    public ActionListener callback;

    //View.

    public View findCachedView(int resId) {
        HashMap cache = this._$_findViewCache;
        if(cache == null) {
            cache = new HashMap();
            this._$_findViewCache=cache;
        }

        // A miss or a stored null triggers a fresh lookup, and null is returned without caching
        // when there is no view.
        View v = (View)cache.get(resId);
        if(v == null) {
            v = this.getView();
            if(v==null)
                return null;

            v = v.findViewById(resId);
            cache.put(resId,v);
        }

        return v;
    }

    //Other.

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if(!(context instanceof ActionListener))
            throw new RuntimeException(context + " must have to implement ContentTrackCallback");

        this.callback=(ActionListener)context;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so other fragments of the same activity get this same
        // CourseViewModel instance.
        ViewModel model=new ViewModelProvider(this.requireActivity()).get(CourseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir…rseViewModel::class.java]");
        this.setMViewModel((CourseViewModel)model);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that none from the destroyed view are reused.
        this.onViewCleared();
    }

    public void onDetach() {
        super.onDetach();
        this.callback=null;
    }

    public void onStart() {
        super.onStart();
        String url = StringsKt.replace(this.videoUrl, "http://", "https://", false);
        AdaptiveTrackSelection.Factory trackFactory=new AdaptiveTrackSelection.Factory();
        this.trackSelector=new DefaultTrackSelector(trackFactory);
        // Trims memory on reset and hands out buffer segments of 65536 bytes (64 KiB).
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Buffers at least 60 s and at most 120 s of media, starts playback once 1 s is loaded and
        // resumes after a rebuffer once 5 s is loaded. The -1 leaves the byte target to be derived
        // from the selected tracks, and no back buffer is kept.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(60000, 120000, 1000, 5000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBackBuffer(0, false)
                .build();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.getContext());
        this.player = new SimpleExoPlayer.Builder(this.getContext(), renderersFactory)
                .setTrackSelector(this.trackSelector).setLoadControl(loadControl).build();
        // The PlayerView must already exist, so onStart relies on the view created before it.
        PlayerView view = (PlayerView) this.findCachedView(R.id.exoPlayer);
        Intrinsics.checkNotNullExpressionValue(view, "exoPlayer");
        view.setPlayer(this.player);
        // The play flag and seek are set before prepare, and prepare is called with resetPosition
        // false, so the saved window and position survive preparation.
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(this.playWhenReady);
        SimpleExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 != null)
            exoPlayer2.seekTo(this.resumeWindow, this.resumePosition);

        // HTTP requests carry a user agent built from the app name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), this.getString(R.string.app_name)));
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        // Treats the URL as a single progressive media file rather than an adaptive stream.
        MediaSource mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors).createMediaSource(MediaItem.fromUri(uri));
        Intrinsics.checkNotNullExpressionValue(mediaSourceFactory, "ProgressiveMediaSource.F…iaItem.fromUri(videoUrl))");
        this.mediaSource = mediaSourceFactory;
        SimpleExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 != null)
            exoPlayer3.prepare(mediaSourceFactory, false, true);
        SimpleExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            // Because the player is rebuilt on each start, this fragment is added as a listener
            // once per player.
            exoPlayer4.addListener(this);
        }
        SimpleExoPlayer exoPlayer5 = this.player;
        if (exoPlayer5 != null)
            exoPlayer5.addVideoListener(this);
    }

    public void onStop() {
        super.onStop();
        // Every stop releases the player, matching the fresh build in onStart.
        this.releasePlayer();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A missing argument leaves the URL empty.
        String url = this.requireArguments().getString("videoUrl", "");
        Intrinsics.checkNotNullExpressionValue(url, "requireArguments().getString(\"videoUrl\", \"\")");
        this.videoUrl = url;
        View controller = ((PlayerView)this.findCachedView(R.id.exoPlayer))
                .findViewById(com.valnelor.nioseducation.R.id.exo_controller);
        View controlView = controller.findViewById(com.valnelor.nioseducation.R.id.imgBtnToggleScreen);
        Intrinsics.checkNotNullExpressionValue(controlView, "controlView.findViewById(R.id.imgBtnToggleScreen)");
        ImageButton imageButton = (ImageButton)controlView;
    }

    public void onViewCleared() {
        HashMap cache = this._$_findViewCache;
        if(cache != null)
            cache.clear();
    }

    public int getLayoutResId() {
        return com.valnelor.nioseducation.R.layout.fragment_course_exo_player;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String message = "onPlayerStateChanged: " + playWhenReady + " " + playbackState;
        Timber.d(message, new Object[0]);

        // 4 is Player.STATE_ENDED. Every callback that reports it enqueues a new request,
        // including one caused only by a change of playWhenReady while the video is ended.
        if(playbackState == 4) {
            // Missing contentId or course_id arguments are sent as 0.
            OneTimeWorkRequest request = ContentTrackingWorker.createWorkRequest(
                    this.requireArguments().getInt("contentId", 0),
                    this.requireArguments().getInt("course_id", 0)
            );
            // Remember this request's id so the observer below watches it.
            ViewUtils.putPreference(this.requireContext(), "preference::profile", "prefKeyContentTrackingWorker", request.getId().toString());
            ViewUtils.getWorkManager(this.requireContext()).enqueue(request);

            try {
                // Reads the just-stored id back from preferences; if that fails, the exception is
                // printed and the enqueued work runs without an observer.
                LiveData<WorkInfo> workInfoById = ViewUtils.getWorkManager(this.requireContext()).getWorkInfoByIdLiveData(
                        UUID.fromString(ViewUtils.getPreference(this.requireContext(), "preference::profile", "prefKeyContentTrackingWorker",""))
                );
                Intrinsics.checkNotNullExpressionValue(workInfoById, "requireContext().workMan…          )\n            )");
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
                // Bound to the view lifecycle, so the observer goes away with the view.
                workInfoById.observe(lifecycleOwner, new VideoWorkObserver<>(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = "onPlayerError: " + error + " " + error.getMessage();
        // Playback errors are only logged with the exception; nothing is retried here.
        Timber.d(error, message, new Object[0]);
    }

    public final void releasePlayer() {
        SimpleExoPlayer client = this.player;
        if(client != null) {
            // Read before release(), so the next onStart can resume where this player stopped.
            this.resumePosition = client.getCurrentPosition();
            this.resumeWindow = client.getCurrentWindowIndex();
            this.playWhenReady = client.getPlayWhenReady();
            client.release();
        }

        // Cleared whether or not a player existed, so later calls see no player until onStart
        // builds one.
        this.player = null;
        this.trackSelector = null;
        this.mediaSource = null;
    }

    // Factory.

    public static final VideoPlayerFragment newInstance(String videoUrl, int contentId, int courseId) {
        // The argument keys must match the reads: "videoUrl" in onViewCreated, and "contentId" and
        // "course_id" in onPlayerStateChanged.
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        VideoPlayerFragment fragment=new VideoPlayerFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair[]{
                new Pair("videoUrl",videoUrl),
                new Pair("contentId",contentId),
                new Pair("course_id",courseId)
        }));
        return fragment;
    }

    /**
     * This and the remaining Player.EventListener and VideoListener callbacks forward to the
     * interfaces' default methods; showLoading and showMessage do nothing.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(trackGroups, selections);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.EventListener.super.onLoadingChanged(flag);
    }

    @Override
    public void showLoading(boolean flag) {
    }

    @Override
    public void showMessage(int value) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.EventListener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onRenderedFirstFrame() {
        VideoListener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.EventListener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.EventListener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onSurfaceSizeChanged(int i1, int i2) {
        VideoListener.super.onSurfaceSizeChanged(i1,i2);
    }

    @Override
    public void onVideoSizeChanged(int i1, int i2, int i3, float f) {
        VideoListener.super.onVideoSizeChanged(i1,i2,i3,f);
    }
}
