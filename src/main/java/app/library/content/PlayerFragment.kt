/*
 * Plays one library content item in an ExoPlayer view, switches between a fixed-height portrait
 * layout and a full-height landscape layout, and queues a tracking record of how long the screen
 * was open. newInstance passes the content as a parcelable argument. onCreate reads it, locks
 * portrait orientation, records the start time and gives the content id to the view model, whose
 * assessment results an observer copies into local lists. The player is built in onStart above API
 * M, or in onResume on M and below, and released in the matching onStop or onPause;
 * savePlayerState carries window, position and play-when-ready across each rebuild and into saved
 * instance state. setLandscapeMode and exitFullScreen post delayed OrientationRunnables on a
 * shared Handler, each cancelling the opposite one first.
 */
package app.library.content

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Observer
import androidx.work.WorkManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mylibrary.LibraryDashboardActivity
import com.valnelor.nioseducation.ui.mylibrary.service.LibraryContentStatusWorker

import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryContent
import app.mylibrary.data.LibraryViewModel
import app.network.api.tracking.ContentTrackingRequest
import app.library.preferences.role
import app.library.preferences.studentId
import app.ui.base3.BaseFragment
import app.resource.Resource
import kotlinx.android.synthetic.main.fragment_video_player.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.dimenPx
import app.util.hide
import app.util.invisible
import app.util.setIcon
import app.util.setImage
import app.util.setStyledText
import app.util.show
import app.util.showInfoDialog
import app.util.toggleFullScreen

import java.util.Calendar
import kotlin.math.max

/**
 * The fragment registers itself as the player's event listener in preparePlayer and removes itself
 * in releasePlayer, so onPlayerStateChanged only receives events from the current player.
 */
class PlayerFragment : BaseFragment(), Player.EventListener {

    private var player: SimpleExoPlayer? = null
    /**
     * Both runnables are held as fields so the same instances can later be cancelled with
     * removeCallbacks.
     */
    private val portraitRunnable = OrientationRunnable(1, this)
    private val landscapeRunnable = OrientationRunnable(0, this)

    /**
     * Assigned in onAttach from the host context and cleared in onDetach; the assessment button
     * calls it, and the safe call does nothing outside that window.
     */
    private var callback: ContentViewerCallback? = null

    // kind 0 applies full screen once the activity turned to landscape; kind 1 restores the portrait layout
    class OrientationRunnable(private val kind: Int, private val fragment: PlayerFragment) : Runnable {

        override fun run() {
            when(kind) {

                0 -> {
                    fragment.activity?.toggleFullScreen()
                }

                1 -> {
                    fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    @Suppress("DEPRECATION")
                    fragment.run {
                        // Shows the favourite, assessment, download and back buttons and hides the
                        // divider, now-playing text and media list; this fixed set does not
                        // consult the role checked in onViewCreated.
                        requireView().imgBtnFav.show()
                        requireView().imgContentAssessment.show()
                        requireView().imgBtnMediaDownload.show()
                        requireView().mediaDivider1.hide()
                        requireView().mediaPlaying.hide()
                        requireView().imgBtnBackFromPlayer.show()
                        requireView().mediaList.hide()

                        // Restores the enter-full-screen icon and shrinks the player back to
                        // media_player_height, undoing the MATCH_PARENT height set by
                        // setLandscapeMode.
                        fullScreenButton.setImage(R.drawable.ic_fullscreen_white_24dp)
                        requireView().mediaExoPlayer.apply {
                            val lp = this.layoutParams as ConstraintLayout.LayoutParams
                            lp.height = fragment.dimenPx(R.dimen.media_player_height)
                            // Assigning layoutParams back to the view makes it request a new
                            // layout; changing the height field alone would not trigger one.
                            requireView().mediaExoPlayer.layoutParams = lp
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    private val viewModel by viewModel<LibraryViewModel>()
    private val titles: ArrayList<String> = arrayListOf()
    private val contents: ArrayList<Assessment> = arrayListOf()
    /**
     * Only Success results are handled, so loading and error resources leave the previous lists as
     * they were. titles mirrors contents index for index, and a null desc becomes an empty string
     * so both lists keep the same length.
     */
    private val contentObserver = Observer<Resource<List<Assessment>>> { resource ->

        when(resource) {
            is Resource.Success -> {
                contents.clear()
                contents.addAll(resource.data)
                titles.clear()
                titles.addAll(contents.map { it.desc ?: "" })
            }
        }
    }

    /**
     * Wall-clock milliseconds taken once in onCreate; saveWatchHistory measures from it, so it is
     * not reset when the player is rebuilt across stop and start.
     */
    private var startTime = 0L

    private lateinit var content: LibraryContent
    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    /**
     * Assigned in onViewCreated; setLandscapeMode and the portrait runnable read it, so neither
     * may run before the view exists.
     */
    private lateinit var fullScreenButton: ImageButton
    private lateinit var audioAttributes: AudioAttributes

    /**
     * windowIndex and playbackPosition are the resume point for the next preparePlayer;
     * C.INDEX_UNSET means start from the default position.
     */
    private var windowIndex = 0
    private var playbackPosition = 0L
    private var autoPlay = true
    /**
     * Sent as the status of the tracking request. It starts as "i" and becomes "c" only when the
     * player reports STATE_ENDED; nothing sets it back.
     */
    private var playbackState = "i"

    private var mediaSource: MediaSource? = null

    private var trackSelector: DefaultTrackSelector? = null

    override fun getLayoutResId(): Int = R.layout.fragment_video_player
    override fun getMenuResId(): Int = 0
    override fun onViewCleared() {}

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments ?: throw RuntimeException("Invalid arguments")
        // The !! throws if the argument is missing, so the fragment must be created through
        // newInstance.
        content = args.getParcelable<Parcelable>(BUNDLE_EXTRA_CONTENT)!! as LibraryContent
        val activity = activity ?: throw RuntimeException("Invalid activity")
        // Starting locked in portrait keeps the initial isPortrait value of true consistent with
        // the screen.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val calendar = Calendar.getInstance()
        startTime = calendar.timeInMillis

        audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()

        // Set here in onCreate, before contentAssessments is observed in onActivityCreated.
        viewModel.contentAssessmentRequest.value = content.contentId.toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.contentAssessments.observe(viewLifecycleOwner, contentObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reads the keys written in onSaveInstanceState. On a fresh start, INDEX_UNSET makes
        // preparePlayer skip the seek and prepare from the beginning.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            playbackPosition = savedInstanceState.getLong("position")
        } else {
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            playbackPosition = C.TIME_UNSET
        }

        (activity as? LibraryDashboardActivity)?.let { dashboard ->
            dashboard.appBar.hide()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending runnables call requireView, which throws once the view is gone, so both are
        // cancelled here.
        handler.removeCallbacks(portraitRunnable)
        handler.removeCallbacks(landscapeRunnable)
        (activity as? LibraryDashboardActivity)?.let { dashboard ->
            dashboard.appBar.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toggle button lives inside the player's controller layout, so it is looked up
        // through exo_controller rather than the fragment root.
        fullScreenButton = requireView().mediaExoPlayer.findViewById<View>(R.id.exo_controller).findViewById<ImageButton>(R.id.imgBtnToggleScreen)

        requireView().imgBtnFav.setOnClickListener {
            showInfoDialog("No history found")
        }

        requireView().imgContentAssessment.setOnClickListener {
            callback?.submitAnswer(content)
        }

        requireView().imgBtnBackFromPlayer.setOnClickListener {
            goBack()
        }

        // Roles "TA" and "A1" get a bare player with every surrounding control hidden and a
        // listener that can only enter landscape. All other roles keep download, divider,
        // now-playing, back and list visible, and toggle both ways.
        when(activity!!.role()) {

            "TA", "A1" -> {
                requireView().imgBtnFav.hide()
                requireView().imgContentAssessment.hide()
                requireView().imgBtnMediaDownload.hide()
                requireView().mediaDivider1.hide()
                requireView().mediaPlaying.hide()
                requireView().imgBtnBackFromPlayer.hide()
                requireView().mediaList.hide()
                fullScreenButton.hide()

                fullScreenButton.setOnClickListener {
                    if (!isPortrait) return@setOnClickListener
                    setLandscapeMode(this)
                }
            }

            else -> {
                requireView().imgBtnFav.hide()
                requireView().imgContentAssessment.hide()

                fullScreenButton.setOnClickListener {
                    // isPortrait is the fragment's own flag, updated by setLandscapeMode and
                    // exitFullScreen, not read from the device orientation.
                    if (isPortrait) {
                        setLandscapeMode(this)
                    } else {
                        exitFullScreen()
                    }
                }
            }
        }

        requireView().imgBtnFav.setIcon(R.drawable.ic_history_white_24dp)
        requireView().imgBtnFav.setText(R.string.history)
        requireView().imgBtnMediaDownload.invisible()

        // Builds a two-line label. Example: for "Lesson.mp4", start is the length after
        // "Lesson.mp4\n", so only the "subject | topic" line gets the 0.8 relative size.
        requireView().mediaPlaying.setStyledText(buildSpannedString {

            append(content.fileName)
            append("\n")

            val size = RelativeSizeSpan(0.8f)
            val start = length
            append("${content.subject} | ${content.topic}")
            setSpan(size, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        requireView().mediaExoPlayer.apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            lp.height = dimenPx(R.dimen.media_player_height)
            requireView().mediaExoPlayer.layoutParams = lp
        }
    }

    /**
     * Builds a new track selector, load control and player for each call and attaches it to the
     * view. The matching releasePlayer nulls these fields before the next call.
     */
    private fun preparePlayer(item: LibraryContent) {

        trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())

        // Uses 64 KiB allocation segments, and trimOnReset is true.
        val allocator = DefaultAllocator(true, 64 * 1024)
        val bufferForPlaybackMs = 1000
        val bufferForPlaybackAfterRebufferMs = 5000
        // The minimum buffer is 360000 ms and the maximum 600000 ms. Playback starts once 1000 ms
        // are buffered, or 5000 ms after a rebuffer. Because time is not prioritised over size,
        // the default target byte limit can stop loading earlier.
        val minBufferMs = 6 * 60 * 1000
        val maxBufferMs = 10 * 60 * 1000
        val prioritizeTimeOverSizeThresholds = false
        val loadControl = DefaultLoadControl.Builder().setAllocator(
            allocator).setBufferDurationsMs(
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            bufferForPlaybackAfterRebufferMs).setTargetBufferBytes(
            DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES).setPrioritizeTimeOverSizeThresholds(
            prioritizeTimeOverSizeThresholds).build()

        val renderFactory = DefaultRenderersFactory(requireContext())
        player = SimpleExoPlayer.Builder(requireContext(), renderFactory).setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()
        requireView().mediaExoPlayer.player = player
        // Taking playWhenReady from autoPlay keeps a paused item paused after the player is
        // rebuilt.
        player?.playWhenReady = autoPlay

        player?.addListener(this)
        // The false argument leaves audio focus unmanaged by the player.
        player?.setAudioAttributes(audioAttributes, false)

        val dataSourceFactory = DefaultDataSourceFactory(
                requireContext(),
                Util.getUserAgent(
                    requireContext(),
                    getString(R.string.app_name)))

        // The !! throws if the content has no file path.
        val contentUrl = Uri.parse(item.filePath!!)
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(contentUrl))

        // Example: a fresh fragment has INDEX_UNSET, so it does no seek and prepares with
        // resetPosition true. After savePlayerState stores window 0 and position 42000, it seeks
        // there and prepares with resetPosition false so the seek is kept.
        val haveStartPosition = windowIndex != C.INDEX_UNSET
        if (haveStartPosition) {
            player?.seekTo(windowIndex, playbackPosition)
        }

        player?.prepare(mediaSource!!, !haveStartPosition, false)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)

        // Only ready and ended are handled, so the progress view hidden on ready is not shown
        // again while buffering.
        when(playbackState) {
            Player.STATE_READY -> {
                requireView().mediaPlayerProgress.hide()
            }
            Player.STATE_ENDED -> {
                this.playbackState = "c"
            }
        }
    }

    /**
     * Duration is the milliseconds elapsed since onCreate, narrowed to Int. Example: a start at
     * 1000000 and an end at 1095000 gives 95000. Every record measures from the same startTime.
     */
    private fun saveWatchHistory() {

        val calendar = Calendar.getInstance()
        val endTime = calendar.timeInMillis
        val duration = (endTime - startTime).toInt()

        var request: ContentTrackingRequest? = null

        // On M and below, onPause saves and releases, so the onStop call that follows finds player
        // null and queues nothing.
        if (player != null) {
            request = ContentTrackingRequest().apply {
                contentId = content.contentId
                studentId = activity!!.studentId()
                contentStartTs = startTime.toString()
                contentEndTs = endTime.toString()
                this@apply.duration = duration
                fileTypeId = content.fileTypeId
                status = playbackState
                contentFileName = content.fileName
                contentPath = content.filePath
                lastUpdateId = activity!!.studentId()
            }
        }

        // without a player there is nothing to record
        request?.let {
            // Each non-null request becomes one enqueued work request built by
            // LibraryContentStatusWorker.
            WorkManager.getInstance().enqueue(LibraryContentStatusWorker.createWorkRequest(it))
        }
    }

    private fun releasePlayer() {
        player?.let {
            // The state is saved before release so the next preparePlayer resumes at the same
            // window and position.
            savePlayerState()
            it.removeListener(this)
            it.release()
        }
        player = null
        trackSelector = null
        mediaSource = null
    }

    fun exitFullScreen() {
        // Posts the portrait restore 300 ms after leaving full screen, cancelling any landscape
        // runnable still pending.
        activity?.toggleFullScreen()
        isPortrait = true

        handler.removeCallbacks(landscapeRunnable)
        handler.postDelayed(portraitRunnable, 300L)
    }

    var isPortrait = true

    private fun savePlayerState() {
        player?.also {
            autoPlay = it.playWhenReady
            windowIndex = it.currentWindowIndex
            // A negative current position is clamped to 0 before it is stored.
            playbackPosition = max(0L, it.currentPosition)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that does not implement ContentViewerCallback fails here with a
        // RuntimeException.
        if (context !is ContentViewerCallback) {
            throw RuntimeException("$context must implement IContentViewerCallback")
        }

        callback = context
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onPause() {
        super.onPause()
        // On M and below the player lives from onResume to onPause, and history is also saved on
        // pause.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) saveWatchHistory()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            requireView().mediaExoPlayer.onPause()
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            preparePlayer(content)
            requireView().mediaExoPlayer.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Refreshes the fields from a live player first. If the player is already released, the
        // values stored by releasePlayer are written.
        savePlayerState()
        outState.run {
            putBoolean("auto_play", autoPlay)
            putInt("window", windowIndex)
            putLong("position", playbackPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            preparePlayer(content)
            requireView().mediaExoPlayer.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every API level, after onPause on M and below or before release above M.
        saveWatchHistory()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requireView().mediaExoPlayer.onPause()
            releasePlayer()
        }
    }

    companion object {

        private const val BUNDLE_EXTRA_CONTENT = "com.valnelor.nioseducation:BUNDLE_EXTRA_CONTENT"

        @SuppressLint("SourceLockedOrientationActivity")
        fun setLandscapeMode(fragment: PlayerFragment) {
            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            fragment.requireView().run {
                imgBtnFav.hide()
                imgContentAssessment.hide()
                imgBtnMediaDownload.hide()
                mediaDivider1.hide()
                mediaPlaying.hide()
                imgBtnBackFromPlayer.hide()
                mediaList.hide()
            }

            fragment.run {
                fullScreenButton.setImage(R.drawable.ic_fullscreen_exit_white_24dp)
                requireView().mediaExoPlayer.apply {
                    val lp = this.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    requireView().mediaExoPlayer.layoutParams = lp
                }

                isPortrait = false
                handler.removeCallbacks(portraitRunnable)
                handler.postDelayed(landscapeRunnable, 300L)
            }
        }

        /**
         * This is the entry point that supplies the argument onCreate requires.
         */
        fun newInstance(content: LibraryContent) = PlayerFragment().apply {
            arguments = bundleOf(
                BUNDLE_EXTRA_CONTENT to content
            )
        }
    }
}
