package app.course.moduledetails;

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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valnelor.nioseducation.ui.mycourse.service.ContentTrackingWorker;
import com.valnelor.nioseducation.R;

import app.course.data.ActionListener;
import app.course.data.CourseViewModel;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;
import e.m.a.b.a0;
import e.m.a.b.h0;
import e.m.a.b.i0;
import e.m.a.b.q0.y;
import e.m.a.b.v0.b0;
import e.m.a.b.x;
import e.m.a.b.z;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.UUID;

/**
 * Plays the "videoUrl" argument and enqueues content tracking work when playback state 4 is
 * reported. The host must implement ActionListener.
 */
public final class VideoPlayerFragment extends LegacyViewModelFragment<CourseViewModel> implements a0.a, e.m.a.b.w0.p_2 {
    /**
     * These three fields survive releasePlayer(), so onStart can resume with the saved window,
     * position and play flag.
     */
    public boolean playWhenReady = true;
    public int resumeWindow;
    public HashMap _$_findViewCache;
    public long resumePosition;
    /**
     * Stays empty until onViewCreated reads the argument, which runs before onStart.
     */
    public String videoUrl = "";
    public h0 player;
    public e.m.a.b.q0.q_2 mediaSource;
    public e.m.a.b.s0.c trackSelector;
    public ActionListener callback;

    //View.

    public View findCachedView(int resId) {
        HashMap cache = this._$_findViewCache;
        if(cache == null) {
            cache = new HashMap();
            this._$_findViewCache=cache;
        }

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
        Intrinsics.c(context, "context");
        super.onAttach(context);
        // Attaching to a host that does not implement ActionListener throws at once.
        if(!(context instanceof ActionListener))
            throw new RuntimeException(context + " must have to implement ContentTrackCallback");

        this.callback=(ActionListener)context;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so this fragment shares its CourseViewModel with the other
        // fragments in that activity.
        ViewModel model=new ViewModelProvider(this.requireActivity()).get(CourseViewModel.class);
        Intrinsics.b(model, "ViewModelProvider(requir…rseViewModel::class.java]");
        this.setViewModel((ProgressViewModel)model);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache, so views of the destroyed layout are not reused.
        this.onViewCleared();
    }

    public void onDetach() {
        super.onDetach();
        // Cleared so that work observers stop calling a detached host.
        this.callback=null;
    }

    public void onStart() {
        // A new player, track selector and media source are built on every start and released on
        // every stop. Only the resume fields carry over.
        super.onStart();
        String url = StringsKt.a(this.videoUrl, "http://", "https://", false, 4);
        e.m.a.b.s0.a.a_2 trackFactory=new e.m.a.b.s0.a.a_2();
        this.trackSelector=new e.m.a.b.s0.c(trackFactory);
        e.m.a.b.u0.l_2 allocator = new e.m.a.b.u0.l_2(true, 65536);
        j.a.a.b.g.i_2.c(true);
        j.a.a.b.g.i_2.c(true);
        j.a.a.b.g.i_2.c(true);
        j.a.a.b.g.i_2.c(true);
        e.m.a.b.g loadControl = new e.m.a.b.g(
                allocator,
                60000, 120000, 1000, 5000, -1, false, 0, false
        );
        e.m.a.b.i_2 renderersFactory = new e.m.a.b.i_2(this.getContext());
        this.player = j.a.a.b.g.i_2.a(this.getContext(), renderersFactory, this.trackSelector, loadControl);
        PlayerView view = (PlayerView) this.findCachedView(R.id.exoPlayer);
        Intrinsics.b(view, "exoPlayer");
        view.setPlayer(this.player);
        h0 exoPlayer = this.player;
        if (exoPlayer != null)
            exoPlayer.a(this.playWhenReady);
        h0 exoPlayer2 = this.player;
        if (exoPlayer2 != null)
            exoPlayer2.a(this.resumeWindow, this.resumePosition);

        e.m.a.b.u0.o_2 dataSourceFactory = new e.m.a.b.u0.o_2(this.getContext(), b0.a(this.getContext(), this.getString(R.string.app_name)));
        e.m.a.b.u0.r_2 transferListener = new e.m.a.b.u0.r_2();
        Uri uri = Uri.parse(url);
        Intrinsics.a(uri, "Uri.parse(this)");
        e.m.a.b.n0.e_2 extractors = new e.m.a.b.n0.e_2();
        e.m.a.b.q0.o_2 mediaSourceFactory = new e.m.a.b.q0.o_2(uri, dataSourceFactory, extractors, transferListener, null, 1048576, null, null);
        Intrinsics.b(mediaSourceFactory, "ExtractorMediaSource.Fac…aSource(videoUrl.toUri())");
        this.mediaSource = mediaSourceFactory;
        h0 exoPlayer3 = this.player;
        if (exoPlayer3 != null)
            exoPlayer3.a(mediaSourceFactory, true, true);
        h0 exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            exoPlayer4.z();
            // Because the player is rebuilt on each start, this fragment is added to these
            // collections once per player.
            exoPlayer4.c.h.add(this);
        }
        h0 exoPlayer5 = this.player;
        if (exoPlayer5 != null)
            exoPlayer5.f.add(this);
    }

    public void onStop() {
        super.onStop();
        // Releasing here pairs with creation in onStart, so no player outlives a stop.
        this.releasePlayer();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.c(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty string when the argument is missing.
        String url = this.requireArguments().getString("videoUrl", "");
        Intrinsics.b(url, "requireArguments().getString(\"videoUrl\", \"\")");
        this.videoUrl = url;
        LinearLayout controller = (LinearLayout) ((PlayerView)this.findCachedView(R.id.exoPlayer))
                .findViewById(com.valnelor.nioseducation.R.id.exo_controller);
        View controlView = controller.findViewById(com.valnelor.nioseducation.R.id.imgBtnToggleScreen);
        Intrinsics.b(controlView, "controlView.findViewById(R.id.imgBtnToggleScreen)");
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

    public void a(boolean playWhenReady, int playbackState) {
        z.a(this, playWhenReady, playbackState);
        String message = "onPlayerStateChanged: " + playWhenReady + " " + playbackState;
        v.a.a.d.a(message, new Object[0]);

        // Each report of state 4 enqueues a new tracking request for this content and course. Both
        // ids default to 0 when missing.
        if(playbackState == 4) {
            OneTimeWorkRequest request = ContentTrackingWorker.createWorkRequest(
                    this.requireArguments().getInt("contentId", 0),
                    this.requireArguments().getInt("course_id", 0)
            );
            // Remember this request's id so the observer below watches it.
            j.a.a.b.g.i_2.b(this.requireContext(), "preference::profile", "prefKeyContentTrackingWorker", request.getId().toString());
            j.a.a.b.g.i_2.c(this.requireContext()).enqueue(request);

            // A stored id that fails to parse, or any other error here, is printed and swallowed,
            // so playback is unaffected.
            try {
                LiveData<WorkInfo> workInfoById = j.a.a.b.g.i_2.c(this.requireContext()).getWorkInfoByIdLiveData(
                        UUID.fromString(j.a.a.b.g.i_2.a(this.requireContext(), "preference::profile", "prefKeyContentTrackingWorker",""))
                );
                Intrinsics.b(workInfoById, "requireContext().workMan…          )\n            )");
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                Intrinsics.b(lifecycleOwner, "viewLifecycleOwner");
                // Bound to the view lifecycle, so the observer is removed along with the view.
                workInfoById.observe(lifecycleOwner, new VideoWorkObserver<>(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void a(e.m.a.b.j_2 error) {
        Intrinsics.c(error, "error");
        z.a(this, error);
        String message = "onPlayerError: " + error + " " + error.getMessage();
        v.a.a.d.a(error, message, new Object[0]);
    }

    public final void releasePlayer() {
        h0 client = this.player;
        if(client != null) {
            // Read before x(), so the next onStart can resume where this player stopped.
            this.resumePosition = client.v();
            this.resumeWindow = client.t();
            this.playWhenReady = client.g();
            client.x();
        }

        // Nulling these fields means the guards in onStart see only the player built there.
        this.player = null;
        this.trackSelector = null;
        this.mediaSource = null;
    }

    // Factory.

    public static final VideoPlayerFragment newInstance(String videoUrl, int contentId, int courseId) {
        Intrinsics.c(videoUrl, "videoUrl");
        VideoPlayerFragment fragment=new VideoPlayerFragment();
        // These keys must match the ones read in onViewCreated and in the state callback:
        // "videoUrl", "contentId" and "course_id".
        fragment.setArguments(BundleKt.bundleOf(new Pair[]{
                new Pair("videoUrl",videoUrl),
                new Pair("contentId",contentId),
                new Pair("course_id",courseId)
        }));
        return fragment;
    }

    @Override
    public void a(y trackGroups, e.m.a.b.s0.g selections) {
        z.a(this, trackGroups, selections);
    }

    @Override
    public void a(boolean flag) {
        z.a(this, flag);
    }

    @Override
    public void b(boolean flag) {
    }

    @Override
    public void d(int value) {
    }

    @Override
    public void c(boolean flag) {
        z.b(this, flag);
    }

    @Override
    public void a() {
        e.m.a.b.w0.o_2.a(this);
    }

    @Override
    public void b() {
        z.a(this);
    }

    @Override
    public void a(x parameters) {
        z.a(this, parameters);
    }

    @Override
    public void b(int value) {
        z.a(this, value);
    }

    @Override
    public void c(int value) {
        z.b(this, value);
    }

    @Override
    public void a(i0 timeline, @Nullable Object manifest, int reason) {
        z.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(int i1, int i2) {
        e.m.a.b.w0.o_2.a(this,i1,i2);
    }

    @Override
    public void a(int i1, int i2, int i3, float f) {
        e.m.a.b.w0.o_2.a(this,i1,i2,i3,f);
    }
}
