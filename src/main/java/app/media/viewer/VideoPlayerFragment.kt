/*
 * Plays one video with ExoPlayer, choosing between a downloaded copy and the URL passed in the
 * fragment arguments. onViewCreated reads the "content_id" and "video_url" arguments and wires the
 * full-screen toggle. For role S1 with a content id, onStart asks the ProgressViewModel repository
 * to load downloads, and contentObserver hands the result to handleContentResult. That method
 * either points the player at the matching downloaded file or enqueues an ActionWorker request,
 * starts LiveClassDownloadService and finishes the activity. The player is built in onStart or
 * onResume and released in onStop or onPause, with its position saved in fields so each rebuilt
 * player resumes where the last one stopped.
 */
package app.media.viewer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.WorkManager

import app.coupon.ProfilePreferences
import app.curriculum.repository.ProgressViewModel
import app.download.room.DownloadContent
import app.favorite.ContentAction
import app.resource.Resource
import app.ui.base3.ViewModelFragment

import com.brasaren.myelsalib.content.ActionWorker
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.downloads.LiveClassDownloadService

import app.util.ActivityUtils
import app.util.convertDpToPixel
import app.util.hide
import app.util.hideSystemUI
import app.util.setImageResourceAnim
import app.util.show
import app.util.toast

import java.lang.ref.WeakReference

class VideoPlayerFragment : ViewModelFragment<ProgressViewModel>() {
    /**
     * Set in onViewCreated from the "content_id" argument; onStart and handleContentResult read
     * it, so both rely on onViewCreated having run first.
     */
    private lateinit var contentId: String
    /**
     * playWhenReady, currentWindow and playbackPosition are written by releasePlayer and applied
     * by preparePlayer, carrying playback state across a release and rebuild.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    /**
     * The URL preparePlayer plays. For role S1 with a content id it stays empty until
     * handleContentResult finds a matching download.
     */
    private var videoUrl = ""
    /**
     * videoPath of the downloaded entry whose contentId equals this fragment's; with duplicate ids
     * the last match in the list wins.
     */
    private var matchedVideoUrl = ""
    private lateinit var btnFullScreen: ImageButton
    private lateinit var btnChangeQuality: ImageButton
    /**
     * Holds every entry from the latest Success result and is passed whole to
     * LiveClassDownloadService.startDownload.
     */
    private var contentList = ArrayList<DownloadContent>()
    /**
     * Set true when a matching entry is found and false when the downloads list is empty; it
     * decides between playing locally and starting a download.
     */
    private var contentAvailable = false
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var mediaSource: MediaSource? = null
    /**
     * Full-screen button state: true means the next tap enters landscape, false means it calls
     * exitFullScreen.
     */
    var isPortrait = true
    /**
     * Created lazily by findViewCached and emptied in onViewCleared.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Copies position, window index and play state out before release, so the next preparePlayer
     * seeks back to the same point; nulling the references makes the next preparePlayer build
     * everything fresh.
     */
    private fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player!!.release()
        }
        player = null
        trackSelector = null
        mediaSource = null
    }


    /**
     * Both runnables are posted here; onDestroyView removes every pending callback, so none runs
     * after the view is gone.
     */
    private val handler = Handler()
    /**
     * Posted 300 ms after entering landscape, giving the orientation change time to apply before
     * the system UI is hidden.
     */
    private val hideUiRunnable =
        Runnable {
            activity?.let { hideSystemUI(it) }
        }

    // Restores the portrait orientation and the player's normal height
    private val portraitRunnable =
        Runnable {
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setImageResourceAnim(btnFullScreen, R.drawable.ic_fullscreen_ic)
            val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
            val frameLayout = videoPlayerView.layoutParams as FrameLayout.LayoutParams
            // The dimension resource is converted to pixels, because layout params take pixel
            // sizes.
            frameLayout.height = convertDpToPixel(this, R.dimen._200sdp)

            val videoPlayer = findViewCached(R.id.exoPlayer) as PlayerView
            // Changing the params object alone does not relayout the view; assigning it back
            // through layoutParams requests a new layout with the restored height.
            videoPlayer.layoutParams = frameLayout
        }

    /**
     * Hides the system UI at once and cancels any pending hideUiRunnable so it cannot fire after
     * the switch back. It then posts portraitRunnable 300 ms later to restore orientation, icon
     * and height.
     */
    fun exitFullScreen() {
        activity?.let { hideSystemUI(it) }
        isPortrait = true
        handler.removeCallbacks(hideUiRunnable)
        handler.postDelayed(portraitRunnable, 300)
    }

    /**
     * Registered in onActivityCreated; every emission of activityListState goes to
     * handleContentResult.
     */
    private val contentObserver = Observer<Resource<List<DownloadContent>>> {
        result -> handleContentResult(result)
    }

    /**
     * Example: data [A(id "5", path p5), B(id "7", path p7)] with contentId "7" fills contentList
     * with A and B, sets matchedVideoUrl to p7 and contentAvailable to true. Playback then
     * switches to p7. An empty contentId makes Success return before touching any state.
     */
    private fun handleContentResult(result: Resource<List<DownloadContent>>) {
        when (result) {
            is Resource.Success -> {
                if (contentId.isEmpty()) return
                 contentList.clear()
                 if (result.data.isEmpty()) {
                        contentAvailable = false
                    } else {
                        result.data.forEach {
                            contentList.add(it)
                            if (it.contentId == contentId) {
                                matchedVideoUrl = it.videoPath
                                contentAvailable = true
                            }
                        }
                    }

                    // No matching download: the player is hidden. If a video_url argument exists,
                    // an ActionWorker request and a download are started. The activity is finished
                    // either way.
                    if (!contentAvailable) {
                        val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
                        videoPlayerView.hide()
                        videoUrl = arguments?.getString("video_url")!!
                        if(!videoUrl.isNullOrEmpty()) {
                            toast("Content is not available. Please wait....")
                            val studentId = ProfilePreferences.getStudentId(activity!!)
                            // contentId must parse as an Int here, or toInt throws
                            // NumberFormatException.
                            val getContentId = contentId.toInt()
                            val action2 = "d"
                            val contentAction =
                                ContentAction(action2, studentId, getContentId)
                            ActionWorker.createRequest(contentAction).let {
                                WorkManager.getInstance().enqueue(it)
                            }
                            LiveClassDownloadService.startDownload(
                                context!!,
                                videoUrl!!,
                                contentId,
                                contentList
                            )
                        }
                        activity?.finish()
                    }else{
                        // Stores the local path either way, but re-prepares only an existing
                        // player; if none exists yet, the next preparePlayer picks up videoUrl.
                        videoUrl = matchedVideoUrl
                        val chkPlayer = player
                        val chkVideoUrl = videoUrl
                        if (chkPlayer != null) {
                            val dataSourceFactory: DataSource.Factory = run {
                                DefaultDataSourceFactory(
                                    this@VideoPlayerFragment.context!!,
                                    Util.getUserAgent(
                                        this@VideoPlayerFragment.context!!,
                                        getString(
                                            R.string.app_name
                                        )
                                    )
                                )
                            }
                            val mediaFactory = DefaultExtractorsFactory()
                            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, mediaFactory)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(chkVideoUrl)))
                            // With resetPosition and resetState false the player keeps the window
                            // and position set earlier by preparePlayer's seekTo.
                            chkPlayer.prepare(mediaSource, false, false)
                        }
                    }
            }
            is Resource.Failure -> {
                // On failure, role S1 takes the same download-and-finish path as a missing
                // download; every other role streams the video_url argument instead.
                if (ProfilePreferences.getRole(activity!!) == "S1") {
                    val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
                    videoPlayerView.hide()
                    videoUrl = arguments?.getString("video_url")!!
                    if(!videoUrl.isNullOrEmpty()) {
                        toast("Content has not available. Please wait....")
                        val studentId = ProfilePreferences.getStudentId(activity!!)
                        val getContentId = contentId.toInt()
                        val action2 = "d"
                        val contentAction = ContentAction(action2, studentId, getContentId)
                        ActionWorker.createRequest(contentAction).let {
                            WorkManager.getInstance().enqueue(it)
                        }
                        LiveClassDownloadService.startDownload(
                            context!!,
                            videoUrl!!,
                            contentId,
                            contentList
                        )
                    }
                    activity?.finish()
                }else {
                    videoUrl = arguments?.getString("video_url")!!
                    preparePlayer(videoUrl!!)
                }
            }
            is Resource.Progress -> {
                val isLoading = result.loading
            }
        }

    }


    /**
     * Each call builds a new track selector, load control and player and attaches it to the
     * PlayerView. It then restores the saved play state and position before preparing the source
     * for videoUrl. It is called from onStart or onResume depending on SDK level, and from the
     * Failure branch.
     */
    fun preparePlayer(videoUrl: String) {
        // 1. Create a default TrackSelector
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        // 2. Create the player
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // Buffer settings in milliseconds: buffer at least 360000 (6 minutes) and at most 600000
        // (10 minutes). Start playback once 1000 is buffered, and resume after a rebuffer once
        // 5000 is buffered.
        val loadControl = DefaultLoadControl.Builder().setAllocator(allocator)
            .setBufferDurationsMs(
                360000,
                600000,
                1000,
                5000
            )
            .build()
        val renderersFactory = DefaultRenderersFactory(context!!)
        player = SimpleExoPlayer.Builder(context!!, renderersFactory).setTrackSelector(trackSelector!!)
            .setLoadControl(loadControl).build()
        val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
        videoPlayerView.player = player
        player?.playWhenReady = playWhenReady
        // On the first build both saved values are 0, so playback starts at the beginning of the
        // first window.
        player?.seekTo(currentWindow, playbackPosition)

        // Produces Data Source instances through which media data is loaded.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context!!, Util.getUserAgent(context!!, getString(R.string.app_name)))
        // This is the MediaSource representing the media to be played.
        val videoSourceFactory: ExtractorsFactory = DefaultExtractorsFactory()
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, videoSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

        // resetPosition false keeps the seekTo above instead of restarting at zero.
        player?.let { it.prepare(mediaSource!!, false, false) }
    }


    /**
     * For role S1 with a content id and a user, loadDownloads is requested; its result arrives
     * asynchronously through contentObserver.
     */
    override fun onStart() {
        super.onStart()
        if(contentId.isNotEmpty()){
            if(ProfilePreferences.getRole(activity!!) == "S1")
            {
                val user = activity?.let { ActivityUtils.getUser(it) }
                user?.let {
                    viewModel.repository.loadDownloads(viewModel.disposables)
                }
            }
        }
        // Above API 23 the player lives from onStart to onStop; at 23 and below from onResume to
        // onPause. Each build is paired with its matching release.
        if (Build.VERSION.SDK_INT > 23) {
            preparePlayer(videoUrl)
            val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
            videoPlayerView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT <= 23) {
            preparePlayer(videoUrl)
            val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
            videoPlayerView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= 23) {
            val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
            videoPlayerView.onPause()
            releasePlayer()
        }
    }

    /**
     * Mirrors onStart: above API 23 the player is released here rather than in onPause.
     */
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > 23) {
            val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
            videoPlayerView.onPause()
            releasePlayer()
        }
    }

    /**
     * Pending runnables are removed before the cache is cleared, because both runnables look views
     * up through findViewCached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        onViewCleared()
    }

    override fun onViewCleared() {
        viewCache?.clear()
    }

    /**
     * Holds the fragment through a WeakReference, so the receiver alone does not keep the fragment
     * reachable.
     */
    class DownloadReceiver(ctx: VideoPlayerFragment) : BroadcastReceiver() {

        private val contextRef: WeakReference<VideoPlayerFragment>
        init {
            contextRef = WeakReference(ctx)
        }
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent == null) {
                return
            }
            val contentId = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID")

            // A missing status extra defaults to 3; only statuses 1 and 4 have branches, reading
            // the progress and the error message extras respectively.
            when(intent.getIntExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 3)){
                1 -> {
                        val progress = intent.getIntExtra(
                            "com.valnelor.nioseducation:EXTRA_DOWNLOAD_PROGRESS",
                            0
                        )
            }
                4 -> {
                    val error = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_ERROR_MSG")
                }
            }
        }


    }
    companion object {
        @JvmStatic
        fun newInstance(videoUrl: String, contentId: String?) = VideoPlayerFragment().apply {
            // The keys here must match those read back in onViewCreated and handleContentResult.
            this.arguments = bundleOf("video_url" to videoUrl, "content_id" to contentId)
        }
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_exo_player
    }

    //region view model observer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = activity
           // The ViewModel is scoped to the activity, so fragments of the same activity share it;
           // with no activity attached, this throws.
           val vm = context?.let { ViewModelProviders.of(it).get(ProgressViewModel::class.java) }
               ?: throw RuntimeException("Invalid activity")
            setViewModel(vm)
        val intFilter = IntentFilter("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD")
        val broadcastReceiver = DownloadReceiver(this)
    }
    override fun showMessage(@StringRes message: Int) {

    }

    override fun showLoading(show: Boolean) {

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing first leaves at most one registration of contentObserver if this runs again.
        viewModel.activityListState.removeObserver(contentObserver)
        viewModel.activityListState.observe(this, contentObserver)
    }
    //endregion view model observer
    //region fragment UI

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
        // Both buttons live inside the PlayerView's controller layout, so they are found through
        // exo_controller rather than the fragment root.
        btnFullScreen = videoPlayerView.findViewById<View>(R.id.exo_controller).findViewById(R.id.imgBtnToggleScreen)
        btnChangeQuality = videoPlayerView.findViewById<View>(R.id.exo_controller).findViewById(R.id.imgBtnQuality)
        btnChangeQuality.show()
        // The quality button is made visible but not clickable.
        btnChangeQuality.isEnabled = false
        // Entering full screen forces landscape and stretches the player to MATCH_PARENT height.
        // It cancels a pending portraitRunnable so a quick double tap cannot revert it, then hides
        // the system UI after 300 ms.
        btnFullScreen.setOnClickListener {
            if (isPortrait) {
                activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setImageResourceAnim(btnFullScreen,R.drawable.ic_fullscreen_exit_ic)
                val videoPlayerView = findViewCached(R.id.exoPlayer) as PlayerView
                val frameLayout = videoPlayerView.layoutParams as FrameLayout.LayoutParams
                frameLayout.height = FrameLayout.LayoutParams.MATCH_PARENT

                val videoPlayer = findViewCached(R.id.exoPlayer) as PlayerView
                videoPlayer.layoutParams = frameLayout
                isPortrait = false
                handler.removeCallbacks(portraitRunnable)
                handler.postDelayed(hideUiRunnable, 300)
            } else {
                exitFullScreen()
            }
        }

        this.arguments?.let { contentId = it.getString("content_id")!! }

        // Without a content id, or for any role other than S1, the argument URL is streamed
        // directly. Role S1 with a content id leaves videoUrl empty until a download matches.
        if(contentId.isNullOrEmpty()){
            videoUrl = arguments?.getString("video_url")!!
        } else {
            if(ProfilePreferences.getRole(activity!!) != "S1")
            {
                videoUrl = arguments?.getString("video_url")!!
            }
        }
    }
    //endregion fragment UI
    fun findViewCached(viewId: Int): View? {
        // Returns the cached view when present; otherwise searches the fragment's root view and
        // caches the result. It returns null before the view exists. A failed lookup stores null,
        // so the next call searches again.
        if (viewCache == null)
            viewCache = HashMap<Int, View>()
        return if (viewCache!![viewId] != null) {
            viewCache!![viewId]
        } else {
            val activityView = view ?: return null
            viewCache!!.put(viewId, activityView.findViewById(viewId))
            viewCache!![viewId]
        }
    }

}
