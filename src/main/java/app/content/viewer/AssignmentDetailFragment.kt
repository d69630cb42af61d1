/*
 * Shows one assignment's details and lets the user attach images, video, audio recordings and
 * other files, either keeping them for a later submit or uploading each one as soon as it arrives.
 * Option buttons lead through permission checks in onRequestPermissionsResult to pickers or
 * capture apps, whose results come back in onActivityResult. Each result becomes a StringPair of
 * path and kind, is appended to attachments, and is mirrored into ImageAdapter through setImages.
 * attachMode decides what happens next: with 0 the attachment is only recorded and shown on the
 * chip, and with any other value the progress view is shown and an upload is enqueued. The
 * activity-scoped AssignmentViewModel reports submit progress and status changes through LiveData
 * observed in onActivityCreated, and the host activity must implement Callback2.
 */
package app.content.viewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService
import com.wang.avi.AVLoadingIndicatorView
import app.assignment.AssignmentViewModel
import app.assignment.StringPair
import app.assignment.model.Assignment
import app.model.submission.SubmissionStatus
import app.assignment2.AttachmentTypes
import app.attachments.ImageUtilsKt
import app.attachments.MimeTypeKt
import app.attachments.getFileCategory
import app.coupon.ProfilePreferences
import app.course.service.createOpenDocumentIntent
import app.course.service.getFile
import app.course.service.getPathFromUri
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setIcon
import app.util.show
import app.util.toast
import app.login.api.Institute
import app.resource.Resource
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.TimeoutException
import okhttp3.ResponseBody
import permissions.dispatcher.PermissionUtils

/**
 * The view model is taken from the activity in onCreate, so this fragment shares the same
 * AssignmentViewModel, and its LiveData, with the host and with any other fragment of that
 * activity.
 */
class AssignmentDetailFragment : app.ui.base3.LegacyViewModelFragment<AssignmentViewModel>() {

    /**
     * The host activity must implement this, as onAttach enforces. submit passes the assignment id
     * to it, and that id is null when no assignment came in the arguments.
     */
    interface Callback2 {
        fun onAssignmentSelected(assignmentId: Int?)
    }

    /**
     * Read from the "student_assignment" argument in onCreate. When it is null, onViewCreated
     * leaves the title without text, skips both file lists and adds no option buttons.
     */
    var assignment: Assignment? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached. The FileAdapter built in onViewCreated asserts it with !!.
     */
    var callback: Callback2? = null
    /**
     * Request code for the picker from createOpenDocumentIntent, which permission result 4 starts.
     * The matching branch in onActivityResult resolves the file with getFile.
     */
    val filePickRequestCode = 1414

    /**
     * Comes from the "student_status" argument. "c" hides the attachment options, shows
     * tv_yourfile and hides ImageAdapter's remove buttons. getMenuResId checks the same argument
     * for "w".
     */
    var status: String = ""

    /**
     * A new recorder is created on each startRecording. onDestroyView reads it only while
     * isRecording is true, so it is never touched there before it has been set.
     */
    private lateinit var recorder: MediaRecorder

    /**
     * Temporary file the recorder writes into. stopRecording uses its path as the new attachment.
     */
    private var audioFile: File? = null

    /**
     * True from a successful start() until stopRecording runs. onDestroyView relies on it to
     * release a recorder that is still running.
     */
    private var isRecording = false

    var comment: String = ""
    /**
     * Every attachment added on this screen, in the order picked. ImageAdapter receives copies of
     * it through setImages and removes entries from it on cancel, and submit checks that it is not
     * empty. JvmField exposes it to Java callers as a plain field.
     */
    @JvmField val attachments = arrayListOf<StringPair>()
    /**
     * Set only on the upload path, where attachMode is not 0. It holds "image", "video" or
     * "audio", the raw MIME type for 5005, or a file category for document picks.
     */
    var attachmentType: String = ""
    /**
     * Holds only the latest attachment's path, not the whole list. The send action checks it to
     * decide on the warning dialog, clearAttachment resets it, and the upload calls send it.
     */
    var attachmentPath: String? = null
    /**
     * Created by launchCamera before the camera starts. The 1001 result reads from this file, so
     * it must still be set when that result arrives.
     */
    private var photoFile: File? = null

    /**
     * Stays 0 until onViewCreated, given an assignment, or the add-more click sets it to 3. With
     * 0, attachments are only kept on the screen; with any other value, each one is uploaded as it
     * arrives.
     */
    private var attachMode: Int = 0

    /**
     * Lazy, so context!! is read only on the first show, when the fragment is attached. Yes calls
     * submit, which toasts instead of calling back when attachments is empty.
     */
    private val submitWarningDialog : MaterialDialog by lazy {
        MaterialDialog(context!!).apply {
            title(R.string.warning)
            message(text = "No attachment found. Are you sure you want to submit the assignment?")
            positiveButton(R.string.yes) { submit() }
            negativeButton(R.string.no)
        }
    }

    /**
     * Maps loadingSubject's Resource states. Progress toggles the progress view, Failure shows a
     * message chosen by the exception's type, and Success toasts and closes the activity.
     */
    val uiStateObserver = Observer<Resource<Boolean>> { resource ->
        if (resource is Resource.Progress) showLoading(resource.loading)
        else if (resource is Resource.Failure) {
            // An unresolvable host gives the server-host message. Refused connections and any
            // timeout give the no-internet message, and every other exception gives the empty-data
            // message.
            val messageResId = with (resource.e) {
                when (this) {
                    is UnknownHostException -> R.string.err_server_host
                    is ConnectException,
                    is SocketTimeoutException,
                    is TimeoutException -> R.string.msg_no_internet
                    else -> R.string.err_empty_data
                }
            }
            toast(messageResId)
        }
        else if (resource is app.resource.Resource.Success) {
            toast("Assignment submitted!")
            activity?.finish()
        }
    }

    /**
     * True means the next delivery to backPressObserver is the old value that LiveData replays to
     * a new observer, not a new status result.
     */
    private var skipStaleStatus = false

    private val backPressObserver = Observer<ResponseBody> {
        // The flag is used once and then reset, so only the replayed value is skipped and each
        // later emission goes back.
        if (skipStaleStatus) skipStaleStatus = false else activity?.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing the observer before observing again keeps a single registration of the same
        // observer if onActivityCreated runs more than once.
        viewModel.loadingSubject
                .removeObserver(uiStateObserver)
        viewModel.loadingSubject
                .observe(this, uiStateObserver)
        // The owner is this fragment, so the observer goes with it. A value already held when
        // observing starts is ignored; any later statusResult emission navigates back.
        viewModel.statusResult.removeObserver(backPressObserver)
        // The flag is set before observe, so the first delivery after registration, which carries
        // this held value, finds it already set.
        skipStaleStatus = viewModel.statusResult.value != null
        viewModel.statusResult.observe(this, backPressObserver)
    }

    /**
     * Each button has width 0 and weight 1, so the four buttons in a row with weightSum 4 split
     * the width equally. The click action is chosen by the label text: "Image", "Audio" and
     * "Video" open a popup menu, "StopAudio" ends recording, and any other label, such as "Other",
     * goes through the gallery permission check.
     */
    fun addOptionButton(iconRes: Int, label: String, background: Int, layout: LinearLayout){
        val textView = TextView(context).apply {
            text = label
            setIcon(iconRes)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            this.setBackgroundResource(background)
            this.setPadding(20, 20, 20, 20)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            setOnClickListener {
                when(label) {
                    "Image"->showAttachmentMenu( R.menu.menu_image_selection, it)
                    "Audio"-> showAttachmentMenu(R.menu.menu_audio_selection, it)
                    "Video"-> showAttachmentMenu(R.menu.menu_video_selection, it)
                    "StopAudio"-> stopRecording()
                    else-> GalleryPermissionsKt.openGalleryForFilesWithPermissionCheck(this@AssignmentDetailFragment)
                }
            }
        }
        layout.addView(textView)
    }

    /**
     * The camera writes the full picture into photoFile through a file provider URI passed as
     * EXTRA_OUTPUT, so the 1001 result reads that file rather than the intent data. When
     * resolveActivity returns null, no camera app exists and only a toast is shown.
     */
    fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(context!!.packageManager) != null) {
            val directory = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile inserts a unique middle part into the name, so each capture gets a
            // new file in the app's external pictures folder.
            photoFile = File.createTempFile("JPEG_", ".jpg", directory)
            // The authority must match the app's declared file provider, or getUriForFile throws.
            val photoUri = FileProvider.getUriForFile(context!!, "com.valnelor.nioseducation.fileprovider", photoFile!!)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(takePictureIntent, 1001)
        } else {
            toast(R.string.err_no_camera)
        }
    }

    /**
     * Only starts the capture app. The video's content URI comes back in the 3003 result, which
     * turns it into a path.
     */
    fun startVideoCapture() {
        val takeAVdoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (takeAVdoIntent.resolveActivity(context!!.packageManager) != null) {
            startActivityForResult(takeAVdoIntent, 3003)
        } else {
            toast("Video recorder app not found")
        }
    }

    /**
     * Swaps the option row for one with a stop button in place of Audio. It then sets up the
     * recorder in the order MediaRecorder requires: audio source, output format, encoder, output
     * file, prepare and start.
     */
    fun startRecording() {
        toast("Recording Start....")
        requireView().findViewById<AVLoadingIndicatorView>(R.id.mic_indicator).show()

        // Views are removed first, so the new row replaces the current buttons instead of adding
        // to them. addAttachmentOptions restores the normal row later.
        requireView().findViewById<CardView>(R.id.attachmentOptionsLayout).removeAllViews()
        val layout = LinearLayout(context).apply {
            weightSum = 4f
            orientation = LinearLayout.HORIZONTAL
        }
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // Theme's selectable background for the option buttons
        val value = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        addOptionButton(R.drawable.ic_image_white_24dp, "Image", value.resourceId, layout)
        addOptionButton(R.drawable.ic_videocam_white_24dp, "Video", value.resourceId, layout)
        addOptionButton(R.drawable.stop_circle_outline, "StopAudio", value.resourceId, layout)
        addOptionButton(R.drawable.ic_attach_file_white_24dp, "Other", value.resourceId, layout)
        requireView().findViewById<CardView>(R.id.attachmentOptionsLayout).addView(layout, params)

        recorder = MediaRecorder()
        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // The temporary audio file is placed at the root of shared external storage.
            val file = File(Environment.getExternalStorageDirectory().path)
            try {
                // When the file cannot be created, or prepare fails below, abortRecording releases
                // the recorder and restores the normal buttons, and isRecording stays false.
                audioFile = File.createTempFile("audio", ".mp3", file)
            }catch (e: IOException){
                abortRecording()
                return
            }
            setOutputFile(audioFile?.absolutePath)
            try {
                prepare()
            } catch (e: IOException) {
                abortRecording()
                return
            }
            // isRecording is set only after start returns, so onDestroyView releases only a
            // recorder that actually started.
            start()
            isRecording = true
        }
    }

    /**
     * Undoes startRecording's screen changes after a setup failure. The recorder is released
     * without stop, since it never started.
     */
    private fun abortRecording() {
        recorder.release()
        requireView().findViewById<AVLoadingIndicatorView>(R.id.mic_indicator).hide()
        addAttachmentOptions()
        toast("Recording failed")
    }

    /**
     * Shows a popup anchored to the tapped button. Its item clicks are handled by
     * AttachmentMenuListener, which is given this fragment.
     */
    private fun showAttachmentMenu(menuRes: Int, view: View) {
        PopupMenu(activity, view).apply {
            inflate(menuRes)
            setOnMenuItemClickListener(AttachmentMenuListener(this@AssignmentDetailFragment))
            show()
        }
    }

    /**
     * The cast holds because onViewCreated sets recycler_file's adapter to an ImageAdapter.
     * Calling it before the view exists fails in requireView.
     */
    fun getFileAdapter(): ImageAdapter {
        return requireView().findViewById<RecyclerView>(R.id.recycler_file).adapter as ImageAdapter
    }

    /**
     * Hands the assignment id to the host through callback only when attachments holds at least
     * one file; the host does everything after that. After onDetach the callback is null and the
     * call does nothing.
     */
    private fun submit() {
        if (attachments.isNotEmpty())
            callback?.onAssignmentSelected(assignment?.id)
        else
            toast("Not found any attachment")
    }

    /**
     * Shows the kind's icon on the chip and the last path segment of attachmentPath as its text,
     * so /storage/x/notes.pdf appears as notes.pdf. The same view is read as a CheckBox to set the
     * text, which works because Chip extends CheckBox.
     */
    fun setAttachmentType(kind: AttachmentTypes.AttachmentKind) {
        requireView().findViewById<Chip>(R.id.attachmentChip).setChipIconResource(kind.iconResId)
        val chip: CheckBox = requireView().findViewById<Chip>(R.id.attachmentChip)
        chip.text = attachmentPath?.substringAfterLast("/")
    }

    /**
     * Each request code matches the intent that started it: 1001 the camera, 2002 the gallery,
     * 3003 video, 4004 audio, 5005 a content URI typed by the content resolver, and
     * filePickRequestCode the open-document picker. A cancelled result, or one with no data,
     * returns before anything is added. Branches in attachMode 0 return after updating the chip;
     * the others fall through to the upload at the end.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (resultCode != Activity.RESULT_OK) return
                // The photo is read from photoFile, because the camera wrote it there and not into
                // the intent data.
                attachmentPath = ImageUtilsKt.resizeFileToUri(photoFile!!)
                val pair = StringPair()
                pair.first = attachmentPath
                pair.second = "image"
                attachments.add(pair)
                // setImages copies the whole list into the adapter, so the image strip mirrors
                // attachments after every add.
                getFileAdapter()
                        .setImages(attachments)
                toast("Image saved: $attachmentPath")
                if (attachMode == 0) {
                    setAttachmentType(AttachmentTypes.AttachmentKind.IMAGE)
                    return
                } else {
                    attachmentType = "image"
                    showLoading(true)
                }
            }
            2002 -> {
                if (resultCode != Activity.RESULT_OK) return
                val url = data?.data ?: return

                // The picked image is resolved to a scaled copy named after the current time in
                // milliseconds. toUri().path turns the returned string back into a plain path.
                val fp = ImageUtilsKt.resolveScaledUri(activity!!, url, System.currentTimeMillis().toString()).toUri().path
                attachmentPath = fp
                val pair = StringPair()
                pair.first = attachmentPath
                pair.second = "image"
                attachments.add(pair)
                getFileAdapter()
                        .setImages(attachments)
                toast("Image found: $attachmentPath")
                if (attachMode == 0) {
                    setAttachmentType(AttachmentTypes.AttachmentKind.IMAGE)
                    return
                } else {
                    setAttachmentType(AttachmentTypes.AttachmentKind.IMAGE)
                    attachmentType = "image"
                    showLoading(true)
                }
            }

            3003 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                val videoUri = data?.data ?: return

                // getPathFromUri turns the content URI into a file path, which is used for display
                // and for the upload.
                attachmentPath = getPathFromUri(context!!, videoUri)
                toast("Video found: $attachmentPath")
                val pair = StringPair()
                pair.first = attachmentPath
                pair.second = "video"
                attachments.add(pair)
                getFileAdapter().setImages(attachments)
                if (attachMode == 0) {
                    setAttachmentType(AttachmentTypes.AttachmentKind.VIDEO)
                    return
                } else {
                    attachmentType = "video"
                    setAttachmentType(AttachmentTypes.AttachmentKind.VIDEO)
                    showLoading(true)
                }
            }
            4004 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                val audioUri = data?.data ?: return
                getPathFromUri(context!!, audioUri)

                attachmentPath = getPathFromUri(context!!, audioUri)
                toast("Audio found: $attachmentPath")
                val pair = StringPair()
                pair.first = attachmentPath
                pair.second = "audio"
                attachments.add(pair)
                getFileAdapter().setImages(attachments)
                if (attachMode == 0) {
                    setAttachmentType(AttachmentTypes.AttachmentKind.AUDIO)
                    return
                } else {
                    attachmentType = "audio"
                    setAttachmentType(AttachmentTypes.AttachmentKind.AUDIO)
                    showLoading(true)
                }
            }

            5005 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                val documentUri = data?.data ?: return

                attachmentPath = getPathFromUri(context!!, documentUri)

                val pair = StringPair()
                pair.first = attachmentPath
                // The content resolver's MIME type is stored as the kind. !! throws when the
                // resolver has no type for the URI or the activity is gone.
                pair.second = this.activity?.contentResolver?.getType(documentUri)!!
                attachments.add(pair)
                getFileAdapter().setImages(attachments)
                toast("File found: $attachmentPath")
                if (attachMode == 0) {
                    setAttachmentType( AttachmentTypes.AttachmentKind.ATTACHMENT)
                    return
                } else {
                    setAttachmentType(AttachmentTypes.AttachmentKind.ATTACHMENT)
                    showLoading(true)
                    attachmentType = this.activity?.contentResolver?.getType(documentUri)!!
                    if (attachmentPath == null) return
                }
            }
            filePickRequestCode -> {
                if (resultCode != Activity.RESULT_OK) return
                // Get the Uri of the selected file
                attachmentPath = getFile(context!!, data?.data!!).path
                val pair = StringPair()
                pair.first = attachmentPath
                // getFileCategory reduces the MIME type to a category before storing it. The 5005
                // branch keeps the raw type instead.
                pair.second = getFileCategory(this.context?.contentResolver?.getType(data.data!!)!!)
                attachments.add(pair)
                getFileAdapter()
                        .setImages(attachments)
                toast("File found: $attachmentPath")
                if (attachMode == 0) {
                    setAttachmentType( AttachmentTypes.AttachmentKind.ATTACHMENT)
                    return
                } else {
                    setAttachmentType( AttachmentTypes.AttachmentKind.ATTACHMENT)
                    showLoading(true)
                    attachmentType = getFileCategory(
                            this.activity?.contentResolver?.getType(data.data!!)!!
                    )
                    if (attachmentPath == null) return
                }
            }
            else -> return
        }
        // Reached only in upload mode. The assignment id is sent as text, so a null id becomes
        // "null", and the path sent is the latest attachmentPath.
        UploadAssignmentAttachmentService.Companion.enqueueUpload(context!!, assignment?.id.toString(), Institute.InstituteRole.TEACHER, attachmentPath.toString() )
    }

    override fun getLayoutResId() = R.layout.fragment_newassignment_detail

    override fun showMessage(messageRes: Int) = toast(messageRes)

    /**
     * Shows or hides the assignmentDetailProgress view. uiStateObserver calls it for Progress
     * states, and the upload branches call it with true.
     */
    override fun showLoading(loading: Boolean) {
        val progress = requireView().findViewById<View>(R.id.assignmentDetailProgress)
        if (loading) progress.show() else progress.hide()
    }

    /**
     * Send with an empty attachmentPath asks for confirmation first; otherwise it submits
     * directly. The status action marks the submission "c" for the stored student id and sends it
     * through the view model only when the network is available. The view model's statusResult
     * then reaches backPressObserver.
     */
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        if (item.itemId == R.id.action_send) {
            if (attachmentPath.isNullOrEmpty()) submitWarningDialog.show()
            else submit()
            return true
        } else if (item.itemId == R.id.action_status) {
            val status = SubmissionStatus()
            // !! throws when no assignment was passed in the arguments.
            status.assignmentID = assignment?.id!!
            status.assignmentStatus = "c"
            status.studentUserID = ProfilePreferences.getStudentId(activity!!)
            if (activity?.isNetworkAvailable()!!) viewModel?.submitStatus(status)
            else toast(R.string.err_no_internet)
            return true
        } else return super.onOptionsItemSelected(item)
    }

    override fun getMenuResId() : Int {
        // On board "S1", only status "w" gets the student menu and every other status gets 0.
        // Every other board gets the assignment menu.
        return if (ProfilePreferences.getBoard(activity!!) == "S1") {
            when {
                arguments?.getString("student_status") == "w" -> R.menu.menu_studentassignment_details
                else -> 0
            }
        } else{
            R.menu.menu_assignment_details
        }
    }

    /**
     * Hides the chip and forgets the latest path. attachments and the image strip stay as they
     * are, so a later submit still sees the earlier files.
     */
    private fun clearAttachment() {
        val chip = requireView().findViewById<Chip>(R.id.attachmentChip)
        chip.hide()
        attachmentPath = null
    }

    /**
     * Builds the title, both file lists and the option row. Most of this needs an assignment;
     * without one, the view keeps its layout defaults apart from the title and the empty adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title  = view.findViewById<TextView>(R.id.assignmentTitle)
        val builder = SpannableStringBuilder()
        builder.append(assignment?.title ?: "")
        builder.append("\n")
        // The span covers the date line, from just after the newline to the end, and draws it at
        // half size. With no date the span covers an empty range.
        val secondaryStyle = RelativeSizeSpan(0.5f)
        val start = builder.length
        val end: Int
        val df = SimpleDateFormat("yyyy-MM-dd")
        // Only the part before "T" is parsed with yyyy-MM-dd, which drops any time of day. The
        // result is shown as the day, the short month name and the four-digit year.
        val date = assignment?.date?.let { df.parse(it.split("T")[0]) }
        if (date != null) {
            val day = android.text.format.DateFormat.format("dd", date) as String
            val month = android.text.format.DateFormat.format("MMM", date) as String
            val year = android.text.format.DateFormat.format("yyyy", date) as String
            builder.append("$day $month $year")
        }
        end = builder.length
        builder.setSpan(secondaryStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = SpannedString(builder)

        // recycler_file shows this user's own attachments in a horizontal strip through
        // ImageAdapter. recycler_filelist shows the files the assignment came with through
        // FileAdapter.
        view.findViewById<RecyclerView>(R.id.recycler_file)?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImageAdapter(status)
        }
        view.findViewById<RecyclerView>(R.id.recycler_filelist)?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context,
                    R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(context)
            // callback!! holds here because onAttach has already set it by the time the view is
            // created.
            adapter = FileAdapter(status,
                    callback!!, viewModel, view. findViewById<View>(R.id.assignmentDetailProgress))
        }
        view.findViewById<CardView>(R.id.attachmentOptionsLayout).show()
        if(assignment!=null){
           // The assignedBy chip is shown only for a non-empty name. The same view is then found
           // as a CheckBox to set its text.
           if(assignment?.assignedBy?.isNotEmpty() == true) {
               val tv1:Chip = view.findViewById<Chip>(R.id.assignedBy)
               tv1.show()
               val tv3:CheckBox = view.findViewById<CheckBox>(R.id.assignedBy)
               tv3.text = assignment?.assignedBy
            }
            addAttachmentOptions()
        }
        // Tapping switches to upload mode before the dialog appears. Files picked after Yes are
        // uploaded at once, and No leaves upload mode on but keeps the current buttons.
        view.findViewById<TextView>(R.id.tv_addMoreFiles).setOnClickListener {
            attachMode = 3
            MaterialDialog(this.activity!!).show {
                message(text = "Do you want to add more files?")
                positiveButton(text = "Yes") {
                    addAttachmentOptions()
                }
                negativeButton(text = "No") {  }
            }

        }


        if (assignment != null) {
            // With an assignment, upload mode is on from the start, so every pick is uploaded
            // immediately.
            attachMode = 3
            val fItems: ArrayList<StringPair> = arrayListOf()
            val tv = view.findViewById<TextView>(R.id.tv_filetitle)
            // This text is replaced a few lines further on with the adapter's file count.
            tv.text = (assignment?.assignedBy + " Uploaded " + assignment?.files?.size + " files")
            assignment?.files?.forEach { f ->
                val pair = StringPair()
                pair.first = f?.path
                pair.second = f?.type
                fItems.add(pair)
            }
            val adapter = view.findViewById<RecyclerView>(R.id.recycler_filelist).adapter as FileAdapter
            val tvFD = view.findViewById<TextView>(R.id.tv_filetitle)
            val tvA = view.findViewById<TextView>(R.id.tv_addMoreFiles)
            val rv = view.findViewById<LinearLayout>(R.id.filelist)

            // The adapter's list is replaced rather than appended to, so running this again does
            // not duplicate the rows.
            adapter.files.clear()
            adapter.files.addAll(fItems)
            tvFD.text = ("Uploaded files: " + adapter.files.size)
            // With no files, the list container is hidden and the button reads "Add Files";
            // otherwise the list is shown and the button reads "Add More Files".
            if (adapter.files.isEmpty()) {
                rv.visibility = View.GONE
                tvA.text = ("Add Files")
            } else {
                tvA.text = ("Add More Files")
                rv.show()
            }

            adapter.notifyDataSetChanged()
            // Status "c" hides the option row and shows tv_yourfile. Any other status shows the
            // options.
            if (status.equals("c")) {
                view.findViewById<CardView>(R.id.attachmentOptionsLayout).hide()
                view.findViewById<TextView>(R.id.tv_yourfile).show()

            } else {
                view.findViewById<CardView>(R.id.attachmentOptionsLayout).show()
                view.findViewById<TextView>(R.id.tv_yourfile).hide()
            }
            // The assignment's own attachments preload the image strip through setImages, which
            // copies fItems. They are not added to attachments, so submit does not count them. !!
            // throws when the assignment has no attachments list.
            if(assignment?.attachments?.isNotEmpty()!!){
                fItems.clear()
                assignment?.attachments?.forEach { f ->
                    val pair = StringPair()
                    pair.first = f?.path
                    pair.second = f?.type
                    fItems.add(pair)
                }
                getFileAdapter().setImages(fItems)
            }
        }

        // Closing the chip runs clearAttachment.
        view.findViewById<Chip>(R.id.attachmentChip).setOnCloseIconClickListener { clearAttachment() }
    }

    /**
     * Rebuilds the normal row of four buttons, Image, Video, Audio and Other, in
     * attachmentOptionsLayout. removeAllViews keeps repeated calls from stacking one row on
     * another.
     */
    fun addAttachmentOptions() {
        requireView().findViewById<CardView>(R.id.attachmentOptionsLayout).removeAllViews()
        val layout = LinearLayout(context).apply {
            weightSum = 4f
            orientation = LinearLayout.HORIZONTAL
        }
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // Theme's selectable background for the option buttons
        val value = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        addOptionButton(R.drawable.ic_image_white_24dp, "Image", value.resourceId, layout)
        addOptionButton(R.drawable.ic_videocam_white_24dp, "Video", value.resourceId, layout)
        addOptionButton(R.drawable.ic_audiotrack_white_24dp, "Audio", value.resourceId, layout)
        addOptionButton(R.drawable.ic_attach_file_white_24dp, "Other", value.resourceId, layout)
        requireView().findViewById<CardView>(R.id.attachmentOptionsLayout).addView(layout, params)
    }

    /**
     * stop finalises the output file and comes before release. The normal row then returns and the
     * recording is added like any picked audio. In upload mode it enqueues the upload itself,
     * because this path never goes through onActivityResult.
     */
    private fun stopRecording(){
        toast("Recording Stop....")
        recorder.apply {
            stop()
            release()
        }
        isRecording = false
        val avi: View = requireView().findViewById<AVLoadingIndicatorView>(R.id.mic_indicator)
        avi.hide()
        addAttachmentOptions()
        attachmentPath = audioFile?.path
        val pair = StringPair()
        pair.first = attachmentPath
        pair.second = "audio"
        attachments.add(pair)
        getFileAdapter().setImages(attachments)
        if (attachMode == 0) {
            setAttachmentType(AttachmentTypes.AttachmentKind.AUDIO)
        } else {
            setAttachmentType(AttachmentTypes.AttachmentKind.AUDIO)
            attachmentType = "audio"
            showLoading(true)
            UploadAssignmentAttachmentService.Companion.enqueueUpload(
                context!!,
                assignment?.id.toString(),
                Institute.InstituteRole.TEACHER,
                attachmentPath.toString()
            )
        }
    }

    /**
     * A recorder still running when the view goes away is released without stop, and its file is
     * not added to attachments.
     */
    override fun onDestroyView() {
        if (isRecording) {
            recorder.release()
            isRecording = false
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle("Assignment Details")
    }

    /**
     * The view model comes from the activity rather than the fragment, so it outlives this
     * fragment and is shared with the host. Arguments, when present, must contain
     * "student_status", since !! throws otherwise, while "student_assignment" may be missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment has no activity, because the view model is scoped to it.
        val act = activity ?: throw RuntimeException("Invalid activity")
       setViewModel(ViewModelProviders.of(act).get(AssignmentViewModel::class.java))
        if (arguments != null) {
            assignment = arguments?.getParcelable("student_assignment")
            status = arguments!!.getString("student_status")!!

        }
        val callback = object : Callback<UserStateDetails> {
            // Initialisation errors are ignored, and the screen carries on without a user state.
            override fun onError(e: Exception) { }

            override fun onResult(userStateDetails: UserStateDetails) {
                when(userStateDetails.userState) {
                    UserState.SIGNED_IN -> {
                        toast("")
                    }
                    UserState.SIGNED_OUT -> {
                        AWSMobileClient.getInstance().signIn("demo_user","PASSWORD_PLACEHOLDER", null, SignInCallback())
                    }
                    else -> {
                    }
                }
            }
        }

        // Runs on every onCreate with a configuration read through the activity, and the user
        // state arrives in the callback above.
        AWSMobileClient.getInstance().initialize(activity, AWSConfiguration(activity), callback)
    }

    /**
     * Once every requested permission is granted, each request code starts its action: 1 the audio
     * picker, 2 the camera, 3 the gallery image picker, 4 the document picker, 5 the video picker,
     * 6 recording and 7 video capture. A refused grant does nothing and shows no message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val allPermissionsGranted = PermissionUtils.verifyPermissions(*grantResults)
        when  (requestCode) {
            1 -> {
                if (allPermissionsGranted) {
                    val audioIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        setType("audio/*")
                    }
                    startActivityForResult(audioIntent, 4004)
                }
            }
            2 -> {
                if (allPermissionsGranted) launchCamera()
            }
            3 -> {
                if (allPermissionsGranted) {
                    startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002)
                }
            }
            4 -> {
                if (allPermissionsGranted) {
                    startActivityForResult(createOpenDocumentIntent(), filePickRequestCode)
                }
            }
            5 -> {
                if (allPermissionsGranted) {
                    val videoIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        setType("video/*")
                    }
                    startActivityForResult(videoIntent, 3003)
                }
            }
            6 -> {
                if (allPermissionsGranted) startRecording()
            }
            7 -> {
                if (allPermissionsGranted) startVideoCapture()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback stops submit from reaching a host that is no longer attached.
        callback = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host does not implement Callback2, instead of failing
        // later at submit.
        if (context !is Callback2) throw RuntimeException("$context must implement AssignmentDetailFragment.Callback")
        callback = context
    }

    /**
     * Lists the files supplied with the assignment, showing each one's name and a MIME-type icon.
     * Board "S1" shows only the view action; other boards also show edit and delete.
     */
    class FileAdapter(
            var status: String,
            var listener : Callback2,
            var viewModel: AssignmentViewModel,
            progress:View,
            var files: ArrayList<StringPair> = arrayListOf()
    ) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
        inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                FileViewHolder(parent.inflate((R.layout.item_filedtls)))

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            val item = files[position]
            /**
             * Only the last path segment is shown, so uploads/sheet.pdf appears as sheet.pdf.
             */
            holder.itemView.findViewById<TextView>(R.id.assignedContentFileName).text = item.first.substringAfterLast("/").let { fileName ->
                SpannedString(fileName)
            }
            /**
             * The icon is chosen from the stored kind, which here is the type given with the
             * assignment's file.
             */
            Glide.with(holder.itemView.context)
                    .load(MimeTypeKt.iconForMimeType(item.second))
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgAssignedContent))
            if(ProfilePreferences.getBoard(holder.itemView.context).equals("S1")) {
                holder.itemView.findViewById<TextView>(R.id.viewContentAttachment).show()
                holder.itemView.findViewById<TextView>(R.id.editContentAttachment).hide()
                holder.itemView.findViewById<TextView>(R.id.deleteContentAttachment).hide()
            }
            else{
                holder.itemView.findViewById<TextView>(R.id.viewContentAttachment).show()
                holder.itemView.findViewById<TextView>(R.id.editContentAttachment).show()
                holder.itemView.findViewById<TextView>(R.id.deleteContentAttachment).show()
            }

            /**
             * The row click and the view-button click go to separate listeners, both given the
             * holder and the item.
             */
            holder.itemView.setOnClickListener(PdfOrAttachmentClickListener(holder, item))

            holder.itemView.findViewById<TextView>(R.id.viewContentAttachment).setOnClickListener(MediaClickListener(holder, item))
        }

        override fun getItemCount() = files.size
    }

    /**
     * This adapter is an inner class so its rows can remove entries from the fragment's
     * attachments and build file provider links with requireContext. images is the adapter's own
     * list, refilled by setImages.
     */
    inner class ImageAdapter(var status: String,
                       val images: ArrayList<StringPair> = arrayListOf()
    ) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // The screen, for the decompiled removal click of this row (RemoveAttachmentListener)
            @JvmField val outer = this@AssignmentDetailFragment
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ImageViewHolder(parent.inflate(R.layout.image_row))

        /**
         * Copies the given list in, so later changes to the caller's list do not appear until
         * setImages runs again. Passing this.images itself would clear it before the copy and
         * leave it empty.
         */
        fun setImages(images: ArrayList<StringPair>){
            this.images.clear()
            this.images.addAll(images)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val item = images[position]
            val attached = status
            Glide.with(holder.itemView.context)
                    .load(MimeTypeKt.iconForMimeType(item.second))
                    .into(holder.itemView.findViewById<ImageView>(R.id.imageUrl))
            if(attached.equals("c") || item.first.contains("http://"))  holder.itemView.findViewById<CardView>(R.id.imageCancel).hide()
            else holder.itemView.findViewById<CardView>(R.id.imageCancel).show()
            holder.itemView.findViewById<CardView>(R.id.imageCancel).setOnClickListener {
                // This removes the item from the adapter's copy and from the fragment's
                // attachments list, so submit no longer sees the removed file.
                attachments.remove(images.removeAt(position))
                notifyDataSetChanged()
            }

            // The viewer is chosen from the text after the last dot, so notes.pdf opens as
            // application/pdf. A name without a dot yields the whole string and falls to the
            // generic branch.
            holder.itemView.setOnClickListener {
                when(item.first?.substringAfterLast(".").let {
                    if(it!=null)
                        it
                    else
                        ""
                }) {
                    "jpg" -> {
                        var string = item.first.toString()
                        // Strings whose part before "//" contains "http" are used as they are;
                        // others go through viewable, which the viewer is allowed to read.
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the file
                        // provider link built by viewable.
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                            "image/*"
                        )
                       // With no app able to handle the intent, startActivity throws
                       // ActivityNotFoundException, and the same holds in every branch here.
                       holder.itemView.context.startActivity(intent)
                    }
                    "jpeg" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                            "image/*"
                        )
                        holder.itemView.context.startActivity(intent)
                    }
                    "png" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                            "image/*"
                        )
                        holder.itemView.context.startActivity(intent)
                    }
                    "ppt" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                            "application/vnd.ms-powerpoint"
                        )
                    holder.itemView.context.startActivity(intent)
                    }

                    "xls" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                                "application/vnd.ms-excel"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "xlsx" -> {
                        // xlsx uses the same older Excel MIME type as xls.
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "application/vnd.ms-excel"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "doc" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "application/msword"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "docx" -> {
                        // docx uses the same Word MIME type as doc.
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "application/msword"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "pdf" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "application/pdf"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "mp4" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            Uri.parse(string),
                            "video/*"
                        )
                        holder.itemView.context.startActivity(intent)
                    }

                    "mp3" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "audio/*"
                        )
                       holder.itemView.context.startActivity(intent)
                    }

                    "wav" -> {
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                        Uri.parse(string),
                        "audio/*"
                        )
                       holder.itemView.context.startActivity(intent)
                     }

                    else -> {
                        // Unknown extensions open with ACTION_VIEW and no type, so the system
                        // picks a handler from the link alone.
                        var string = item.first.toString()
                        if(!string.substringBefore("//").contains("http"))
                            string = viewable(string)
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(string)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        holder.itemView.context.startActivity(browserIntent)
                    }
                }
            }
        }
        override fun getItemCount() = images.size

        /**
         * A picked file's bare path becomes the app's file provider link to it; a path that
         * already has a scheme, such as a content link, stays as it is.
         */
        private fun viewable(path: String) = if (Uri.parse(path).scheme != null) path
            else FileProvider.getUriForFile(requireContext(), "com.valnelor.nioseducation.fileprovider", File(path)).toString()
    }

    companion object {
        /** Submits the fragment's assignment, for dialog callbacks written in Java. */
        @JvmStatic
        fun submitFromView(fragment: AssignmentDetailFragment) {
            // The same rule applies here as in submit: nothing is sent when attachments is empty.
            fragment.submit()
        }
    }
}
