/*
 * Shows a teacher's chat thread for one session, named by the "sessionId" and "sessionName"
 * arguments, and lets the teacher send voice notes, images and text. Chat details load through the
 * view model at start and every 30 seconds from a handler runnable. chatObserver swaps the whole
 * list into ChatNodeAdapter only when the count has grown. Recorded audio and picked or captured
 * images go to UploadAssignmentAttachmentService, while text goes straight to the API, and a
 * successful reply reaching replyObserver is appended locally. The runnable is created in
 * onViewCreated before onStart reposts it, and onStop removes it.
 */
package app.teacher.assignment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.model.audio.AudioResponse
import app.login.api.Institute
import app.ui.base3.LegacyViewModelFragment
import app.ui.voicechat.model.ChatDetailsResponse
import app.ui.voicechat.model.ChatListItem
import app.ui.voicechat.model.VoiceNoteRequest
import app.ui.voicechat.vm.VoiceChatViewModel
import app.ui.voicechat.vm.VoiceNoteErrorConsumer
import app.ui.voicechat.vm.VoiceNoteSuccessConsumer
import app.util.ActivityUtils
import app.util.addTo
import app.util.applySchedulers
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setDrawable
import app.util.show
import app.util.showToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService
import com.telbevo.audiosensei.player.AudioSenseiListObserver
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_voicechat.*
import kotlinx.android.synthetic.main.item_receiver_chat.view.*
import kotlinx.android.synthetic.main.item_sender_chat.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.ArrayList

class VoiceChatNodeFragment : LegacyViewModelFragment<VoiceChatViewModel>() {

    /**
     * Replaces the adapter's list wholesale from a successful response; a null response or a
     * status other than "success" only hides the spinner. Example: with lastChatSize 5, a response
     * of 5 items just logs, while 7 items clears and refills the list and stores 7.
     */
    private val chatObserver: Observer<ChatDetailsResponse?> = Observer { detailsResponse ->
        progressBar.hide()
        val status = detailsResponse?.attributes?.status
        if (status == "success") {
            val chatList = detailsResponse?.responseList?.chatDetails
            if (chatList?.isNotEmpty() == true) {
                val newCount = chatList!!.size
                // Only refresh the list when new messages have arrived
                if (lastChatSize < newCount) {
                    lastChatSize = newCount
                    chat_recycler.show()
                    teacherAssignmentMessage.hide()
                    chatAdapter.data.run {
                        clear()
                        addAll(chatList)
                        chatAdapter.notifyDataSetChanged()
                    }
                } else {
                    Timber.d("Chat List Size: Old-$lastChatSize New-$newCount")
                }
            } else {
                // An empty or missing list swaps the recycler for a placeholder message and icon.
                chat_recycler.hide()
                teacherAssignmentMessage.show()
                teacherAssignmentMessage.setText(R.string.err_chat)
                teacherAssignmentMessage.setDrawable(R.drawable.account_tie_voice)
            }
        }
    }

    /**
     * Turns a successful send result into a ChatListItem attributed to the current user, so it
     * renders with the sender layout, and appends it without waiting for the next poll.
     * lastChatSize is left alone, so with 5 counted and one appended locally, a later poll
     * returning 6 still exceeds 5 and refreshes from the server. audioNote must be present on
     * success or the !! throws.
     */
    private val replyObserver: Observer<AudioResponse?> = Observer { responseObserver ->
        val status = responseObserver?.attributes?.status
        if (status == "success") {
            val chatListItem = ChatListItem()
            chatListItem.audioFilePath = responseObserver?.audioNote?.audioFilepath
            chatListItem.fileType = responseObserver?.audioNote!!.fileType
            chatListItem.imageUrl = ""
            chatListItem.userId = contextFlag
            chatListItem.voiceNoteId = responseObserver?.audioNote?.voiceNoteId!!
            chatListItem.userName = ""
            chat_recycler.show()
            teacherAssignmentMessage.hide()

            chatAdapter.data.let {
                it.add(chatListItem)
                chatAdapter.notifyItemInserted(it.size - 1)
            }

            chat_recycler.scrollToPosition(chatAdapter.data.size - 1)
            progressBar2.hide()
        }
    }
    /**
     * Kind of the outgoing message, "audio", "image" or "text"; sendChatMessage copies it into
     * fileType, so it is set before each send or upload.
     */
    private var messageType: String = ""

    /**
     * Polling task assigned in onViewCreated; onStart and onStop read it, which the fragment
     * lifecycle order allows.
     */
    private lateinit var mRunnable: Runnable
    /**
     * Item count of the last applied chat response; chatObserver redraws only when a response
     * exceeds it.
     */
    private var lastChatSize: Int = 0

    private val disposables = CompositeDisposable()

    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the 30-second
     * polling task.
     */
    private val handler: Handler = Handler()

    /**
     * Temp file of the current or last recording; the stop button uploads its path.
     */
    private var audioFile: File? = null
    /**
     * Camera output path and its content URI, set by openGalleryForImage and read back in
     * onActivityResult.
     */
    private var imagePath: String? = null
    private var imageUri: Uri? = null
    private var recorder: MediaRecorder? = null
    /**
     * Read from profile preferences on first access, which needs an attached context; it
     * identifies the current user in sent messages and in the adapter's sender/receiver split.
     */
    private val contextHelper: Int by lazy {
        ProfilePreferences.getStudentId(requireContext())
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_voicechat
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun showMessage(@StringRes messageRes: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VoiceChatViewModel::class.java)
    }

    /**
     * Removing before observing keeps one registration per observer if this runs again for the
     * same fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.chatDetailsLiveData.let { chatLiveData ->
            chatLiveData.removeObserver(chatObserver)
            chatLiveData.observe(this, chatObserver)
        }

        viewModel.voiceNoteLiveData.let { replyLiveData ->
            replyLiveData.removeObserver(replyObserver)
            replyLiveData.observe(this, replyObserver)
        }
    }

    /**
     * Removing then reposting leaves one pending poll, 30 seconds out, each time the fragment
     * starts, and a load also begins at once. Both arguments are required; a missing one throws at
     * the !!.
     */
    override fun onStart() {
        super.onStart()
        handler.removeCallbacks(mRunnable)
        handler.postDelayed(mRunnable, 30000)

        setActionBarTitle(arguments?.getString("sessionName")!!)
        if (activity!!.isNetworkAvailable()) {
            progressBar.show()
            viewModel.loadChatDetails(arguments?.getString("sessionId")!!)
        } else {
            showToast(this, R.string.err_no_internet)
        }
    }

    /**
     * Request code 30 is the image-pick flow and 31 the recording flow; each resumes only when
     * every requested permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            30 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    openGalleryForImage()
                }
            }
            31 -> {

                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    startAudio()
                }
            }
        }

    }

    /**
     * Switches the UI to recording mode first, then sets up the recorder in the order
     * MediaRecorder requires: source, output format, encoder, output file, prepare, start. Output
     * goes to a temp file with prefix "audio" and suffix ".mp3" in the external storage root. An
     * IOException from creating the file or from prepare goes to abortRecording, which leaves no
     * recorder.
     */
    fun startAudio(){
        stop.show()
        mic.hide()
        mic_indicator.show()
        recorder = MediaRecorder()
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        val root = Environment.getExternalStorageDirectory()
        val basePath = root.path
        val directory = File(basePath)
        try {
            audioFile = File.createTempFile("audio", ".mp3", directory)
        } catch (e: IOException) {
            abortRecording(e)
            return
        }

        recorder!!.setOutputFile(audioFile?.absolutePath)
        try {
            recorder!!.prepare()
        } catch (e: IOException) {
            abortRecording(e)
            return
        }
        recorder!!.start()
    }

    /**
     * Undoes what startAudio set up: logs the error, releases and clears the recorder and brings
     * the mic button back.
     */
    private fun abortRecording(e: IOException) {
        Timber.e(e)
        recorder?.release()
        recorder = null
        mic_indicator.hide()
        stop.hide()
        mic.show()
        Toast.makeText(requireContext(), "Failed to record", Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records at once when audio permissions are held; otherwise it asks with code 31, and
        // onRequestPermissionsResult starts recording on grant.
        mic.setOnClickListener {
            if (PermissionUtils.hasSelfPermissions(requireActivity(), *MediaPermissions.audioPermissions)) {
                startAudio()
            } else {
                requestPermissions(MediaPermissions.audioPermissions, 31)
            }
        }
        // Ends the recording and restores the mic button. When online, it uploads the file as a
        // teacher attachment for this session, and progressBar2 stays visible until replyObserver
        // sees a success.
        stop.setOnClickListener {
            recorder!!.stop()
            recorder!!.release()
            mic_indicator.hide()
            mic.show()
            stop.hide()
            if(audioFile?.path!=null){
                if (activity!!.isNetworkAvailable()) {
                    progressBar2.show()
                    messageType = "audio"
                    UploadAssignmentAttachmentService.enqueueUpload(
                            context!!, arguments?.getString("sessionId")!!, Institute.InstituteRole.TEACHER, audioFile!!.path)
                } else {
                    showToast(this, R.string.err_no_internet)
                }
            }


        }

        // Reload the chat every 30 seconds
        Runnable {
            // Each run reloads chat details when online, or shows a toast, then reschedules itself
            // 30 seconds later, so polling continues until onStop removes it.
            if (activity!!.isNetworkAvailable()) {
                viewModel.loadChatDetails(arguments?.getString("sessionId")!!)
            } else {
                showToast(this, R.string.err_no_internet)
            }
            handler.postDelayed(mRunnable, 30000)
        }.let {
            // This first post is replaced in onStart, which removes and reposts the same runnable.
            mRunnable = it
            handler.postDelayed(it, 30000)
        }

        lifecycle.addObserver(AudioSenseiListObserver.getInstance())

        // Stacking from the end keeps the newest messages in view at the bottom; the adapter gets
        // the current user id to choose sender or receiver rows.
        chat_recycler?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(context)
            (layoutManager as LinearLayoutManager).stackFromEnd = true
            adapter = ChatNodeAdapter(contextFlag)
        }

        // Opens the image chooser when camera permissions are held, else requests them with code
        // 30.
        assistantImage.setOnClickListener {
            if (PermissionUtils.hasSelfPermissions(requireActivity(), *MediaPermissions.cameraPermissions)) {
                openGalleryForImage()
            } else {
                requestPermissions(MediaPermissions.cameraPermissions, 30)
            }
        }

        // The input callback runs when the positive button is pressed. It marks the message as
        // text and sends the typed string with the session id parsed as an Int, which throws
        // NumberFormatException if the argument is not numeric.
        assistantKeyboard.setOnClickListener {
            MaterialDialog(requireContext()).show {
                title(text = "Text Chat")
                input(hint = "Enter your message") { _, charSequence ->
                    messageType = "text"
                    this@VoiceChatNodeFragment.progressBar2.show()
                    sendChatMessage( charSequence.toString(),arguments?.getString("sessionId")!!.toInt())

                }
                // Both buttons only dismiss; sending happens in the input callback.
                positiveButton(text = "Send", click = DismissDialogAction.DISMISS_POSITIVE)
                negativeButton(text = "Cancel", click = DismissDialogAction.DISMISS_NEGATIVE)

            }
        }


    }
    /**
     * Sends straight to the API instead of through the upload service. The payload goes in
     * audioFilePath, as for every type, and fileType comes from messageType. The call runs on the
     * view model's scheduler provider, with success and error consumers built around the view
     * model.
     */
    fun sendChatMessage(url:String,sessionId:Int){
        VoiceNoteRequest().also {
            it.audioFilePath=url
            it.fileType=messageType
            it.sessionId=sessionId
            it.userId=contextFlag
        }.let {
            if (activity!!.isNetworkAvailable()) {
                viewModel.apply {
                    setLoading(true)
                    apiService.sendVoiceNote(it).applySchedulers(schedulerProvider).subscribe(
                            VoiceNoteSuccessConsumer<AudioResponse>(this),
                            VoiceNoteErrorConsumer<Throwable>(this)
                    ).addTo(this.disposables)
                }
            } else {
                showToast(this, R.string.err_no_internet)
            }
        }
    }

    /**
     * Resetting lastChatSize lets the next view's first response fill the new adapter; detaching
     * the adapter makes it release its MediaPlayer.
     */
    override fun onDestroyView() {
        recorder?.release()
        recorder = null
        lastChatSize = 0
        chat_recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Cancels the pending poll so no reload runs while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(mRunnable)
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * Valid only while the view exists with its adapter set; after onDestroyView clears the
     * adapter the cast throws.
     */
    private val chatAdapter: ChatNodeAdapter
        get() = chat_recycler.adapter as ChatNodeAdapter

    /**
     * Renders chat items in two layouts and plays audio rows through one MediaPlayer shared by all
     * rows, so starting one clip resets whatever was loaded. The fragment mutates data directly
     * and then notifies.
     */
    class ChatNodeAdapter(private val currentUserId: Int, val data: ArrayList<ChatListItem> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val otherViewType: Int = 1
        private val player = MediaPlayer()

        class SenderViewHolder(v: View) : RecyclerView.ViewHolder(v)
        class ReceiverViewHolder(v: View) : RecyclerView.ViewHolder(v)

        /**
         * Rows whose userId equals currentUserId get type 0, the sender layout, and all others get
         * 1. Example: with currentUserId 42, userId 42 gives 0 and userId 7 gives 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data[position].userId == currentUserId) 0 else otherViewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                SenderViewHolder(parent.inflate(R.layout.item_sender_chat))
            } else {
                ReceiverViewHolder(parent.inflate(R.layout.item_receiver_chat))
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Releases the shared player when the adapter leaves its RecyclerView, as when
         * onDestroyView sets the adapter to null.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            player.release()
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A fileType other than the three handled matches no branch, so those views keep the
            // visibility a recycled holder last had.
            if (holder is SenderViewHolder) {
                val item = data[position]
                // audioFilePath carries the payload for every type: the file path for audio, the
                // image URL for image, and the message text for text.
                when (item.fileType) {
                    "audio" -> {
                        val mImgFileSender = holder.itemView.imgFileSender
                        mImgFileSender.hide()
                                holder.itemView.audioFileSender.show()
                        // Shows only the last path segment, so "/storage/emulated/0/audio123.mp3"
                        // becomes "audio123.mp3"; a null path throws here.
                        val fileName = item.audioFilePath!!.substringAfterLast("/")
                        holder.itemView.musicNameSender.text = fileName
                        holder.itemView.txtSender.hide()
                    }
                    "image" -> {
                        val mImgFileSender = holder.itemView.imgFileSender
                        mImgFileSender.show()
                        holder.itemView.audioFileSender.hide()
                        holder.itemView.txtSender.hide()
                        Glide.with(holder.itemView.context).load(item.audioFilePath)
                                .placeholder(R.drawable.placeholder)
                                .into(mImgFileSender)
                    }
                    "text" -> {
                        holder.itemView.imgFileSender.hide()
                        holder.itemView.audioFileSender.hide()
                        val name = holder.itemView.txtSender
                        name.show()
                        name.text = item.audioFilePath
                    }
                }

                // Each bind resets the icons to the idle play state; the click listener treats the
                // visible icon as its play/stop toggle.
                holder.itemView.playPauseSender.show()
                holder.itemView.playPauseSender1.hide()
                holder.itemView.audioFileSender.setOnClickListener {
                    // This only warns; the code below still runs, and reset halts the current clip
                    // if this row's play icon is showing.
                    if (player.isPlaying) {

                        val toast = Toast.makeText(holder.itemView.context, "Please stop other audio before playing this", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    // A visible play icon means idle: reset the shared player, load this row's
                    // path with a blocking prepare, start it, and restore the icons on completion.
                    // Any failure while loading or starting shows a toast.
                    if (holder.itemView.playPauseSender.visibility == View.VISIBLE) {
                        holder.itemView.playPauseSender.hide()
                        player.reset()
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        try {
                            player.setDataSource(data[position].audioFilePath)
                            player.prepare()
                            player.start()
                            player.setOnCompletionListener {
                                holder.itemView.playPauseSender.show()
                                holder.itemView.playPauseSender1.hide()
                            }
                            holder.itemView.playPauseSender1.show()
                        } catch (e: Exception) {
                            val toast = Toast.makeText(holder.itemView.context, "Failed to  play", Toast.LENGTH_SHORT)
                            toast.show()
                        }

                    } else {

                        // A hidden play icon means this row was playing, so stop the player and
                        // show the play icon again.
                        player.stop()
                        holder.itemView.playPauseSender1.hide()
                        holder.itemView.playPauseSender.show()
                    }
                }

            } else if (holder is ReceiverViewHolder) {
                val item = data[position]
                when (item.fileType) {
                    "audio" -> {
                        holder.itemView.imgFileReceiver.hide()
                                holder.itemView.audioFileReceiver.show()
                        val fileName = item.audioFilePath!!.substringAfterLast("/")
                        holder.itemView.musicNameReceiver.text = fileName
                        holder.itemView.txtReceiver.hide()
                    }
                    "image" -> {
                        holder.itemView.imgFileReceiver.show()
                        holder.itemView.audioFileReceiver.hide()
                        holder.itemView.txtReceiver.hide()
                        Glide.with(holder.itemView.context).load(item.audioFilePath)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.itemView.imgFileReceiver)
                    }
                    "text" -> {
                        holder.itemView.imgFileReceiver.hide()
                        holder.itemView.audioFileReceiver.hide()
                        val name = holder.itemView.txtReceiver
                        name.show()
                        name.text = item.audioFilePath
                    }
                }

                // A null avatar URL loads an empty string, leaving the placeholder. The label puts
                // userName and primaryContactNumber on two lines, and a null value prints as
                // "null".
                val imageUrl = item.imageUrl
                Glide.with(holder.itemView.context).load(imageUrl
                        ?: "").placeholder(R.drawable.user).into(holder.itemView.userAvatarReceiver)
                holder.itemView.userReceiverName.text = "${item.userName}\n${item.primaryContactNumber}"
                holder.itemView.playPauseReceiver.show()
                holder.itemView.playPauseReceiver1.hide()
                // Same toggle as the sender row, driven by the receiver's play icons.
                holder.itemView.audioFileReceiver.setOnClickListener {

                    if (player.isPlaying) {

                        val toast = Toast.makeText(holder.itemView.context, "Please stop other audio before playing this", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    if (holder.itemView.playPauseReceiver.visibility == View.VISIBLE) {
                        holder.itemView.playPauseReceiver.hide()
                        player.reset()
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        try {
                            player.setDataSource(data[position].audioFilePath)
                            player.prepare()
                            player.start()
                            player.setOnCompletionListener {
                                holder.itemView.playPauseReceiver.show()
                                holder.itemView.playPauseReceiver1.hide()
                            }
                            holder.itemView.playPauseReceiver1.show()
                        } catch (e: Exception) {
                            val toast = Toast.makeText(holder.itemView.context, "Failed to play", Toast.LENGTH_SHORT)
                            toast.show()
                        }

                    } else {

                        player.stop()
                        holder.itemView.playPauseReceiver1.hide()
                        holder.itemView.playPauseReceiver.show()
                    }
                }
            }
        }
    }

    /**
     * Builds one chooser over every activity that can pick from the gallery or take a photo.
     * Camera apps write to a fresh Image_Tmp.jpg in the app's external DCIM directory, shared as a
     * FileProvider URI, and imagePath keeps its path for onActivityResult. The last resolved
     * intent is the chooser's target and the rest become initial intents: two gallery apps and one
     * camera give the camera as target and the two gallery apps as extras. With none resolved,
     * chooser is still null when passed on.
     */
    fun openGalleryForImage() {
        val context = requireContext()
        val intents: MutableList<Intent> = ArrayList()
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val rootPath = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        rootPath.mkdirs()
        val imageFile = File(rootPath, "Image_Tmp.jpg")
        // Deleting any earlier file means each capture starts from an empty file.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        imageFile.createNewFile()
        imageUri = FileProvider.getUriForFile(context, "com.valnelor.myelsateacher.fileprovider", imageFile)
        imagePath = imageFile.absolutePath
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri!!)
        resolveIntentActivities(context, intents, galleryIntent)
        resolveIntentActivities(context, intents, cameraIntent)
        var chooser: Intent? = null
        if (intents.size > 0) {
            chooser = Intent.createChooser(intents.removeAt(intents.size - 1), context.getString(R.string.select_capture_image))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
        }
        startActivityForResult(chooser, 1001)
    }

    // Adds one copy of the intent per activity that can handle it
    fun resolveIntentActivities(context: Context, list: MutableList<Intent>, intent: Intent): List<Intent> {
        // Each copy is pinned to one package, so the chooser lists that app as its own entry; the
        // list passed in is also returned.
        val resolvedActivity = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolvedActivity) {
            val packageName = resolveInfo.activityInfo.packageName
            val resolveIntent = Intent(intent)
            resolveIntent.setPackage(packageName)
            list.add(resolveIntent)
        }
        return list
    }


    /**
     * Alias of contextHelper; reading it runs the preference lookup on first use.
     */
    val contextFlag: Int
        get() = contextHelper


    /**
     * Any OK result, whatever its request code, is treated as a chosen image. The work runs on the
     * IO dispatcher with StackTraceExceptionHandler, so an exception is printed instead of
     * rethrown, and UI calls go back through runOnUiThread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO + StackTraceExceptionHandler()) {
                // With no returned URI, the camera wrote to the prepared file, so the stored path
                // and camera URI are resolved; otherwise the gallery's URI replaces imageUri and
                // is resolved from its path.
                val imagePath: String = if (data == null || data.data == null) {
                    ActivityUtils.resolvePath(requireContext(), this@VoiceChatNodeFragment.imagePath
                            ?: "", true, imageUri!!)
                } else {
                    imageUri = data.data
                    ActivityUtils.resolvePath(requireContext(), imageUri?.path!!, false, imageUri!!)
                }
                // imageUri ends as a file URI of the resolved path, which is uploaded as a teacher
                // attachment with messageType "image".
                imageUri = Uri.fromFile(File(imagePath))
                if (activity!!.isNetworkAvailable()) {
                    activity!!.runOnUiThread { progressBar2.show() }
                    messageType = "image"
                    UploadAssignmentAttachmentService.enqueueUpload(
                            context!!, arguments?.getString("sessionId")!!, Institute.InstituteRole.TEACHER, imagePath)
                } else {
                    activity!!.runOnUiThread { showToast(this@VoiceChatNodeFragment, R.string.err_no_internet) }
                }
            }
        }
    }
}
