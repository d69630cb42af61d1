/*
 * Lets a teacher build an assignment from a title and a set of attachments, then send it for
 * creation. Each attachment (a picked or captured image, a recorded or picked audio file, a video
 * or a document) arrives through onActivityResult or the stop-recording button. It is added as a
 * local path and type pair to attachments, shown in the horizontal ImageAdapter row, and enqueued
 * with UploadAssignmentAttachmentService. onUploadResult turns each finished upload into a remote
 * URL and type pair in uploadedAttachments, and only that list goes to UploadAssignmentService
 * when the create button calls submitAssignment. The screen finishes on onUploadSuccess after a
 * submit, or when the view model's content LiveData emits.
 */
package com.valnelor.nioseducation.ui.assignment.teachercontent

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.DatePicker
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.upload.service.UploadAssignmentService
import app.assignment.StringPair
import app.assignment2.AttachmentTypes
import app.assignment2.AssignmentResponse
import app.assignment.teachercontent.AssignmentEventListener
import app.assignment.teachercontent.TeacherContentViewModel
import app.assignment.teachercontent.RemoveAttachmentClickListener
import app.assignment.teachercontent.OpenAttachmentClickListener
import app.assignment.teachercontent.RecordAudioPermissionCallback
import app.assignment.teachercontent.RecordVideoPermissionCallback
import app.assignment.teachercontent.DismissDialogAction
import app.assignment.teachercontent.CloseDialogAction
import app.assignment.teachercontent.SignInCallback
import app.assignment.teachercontent.openAttachmentChooser
import app.assignment.teachercontent.storagePermissions
import app.assignment.teachercontent.upload.AttachmentUploadReceiver
import app.upload.receiver.UploadReceiver
import app.ui.base2.ViewModelActivity
import app.attachments.MimeTypeKt.iconForMimeType
import app.course.service.getFile
import app.course.service.createOpenDocumentIntent
import app.login.api.Institute.InstituteRole
import app.util.ctx
import app.util.hide as gone
import app.util.inflate
import app.util.required
import app.util.show
import app.util.showError
import app.util.trimmedText
import app.util.year
import kotlinx.android.synthetic.main.activity_create_assignment.*
import kotlinx.android.synthetic.main.image_row.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.course.service.getPathFromUri
import app.util.ActivityUtils.resolvePath as resolveImagePath
import permissions.dispatcher.PermissionUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Implements the date, assignment-event and both upload callback interfaces so pickers and upload
 * code can call back into the same field state. initScreen must have run before onStart, because
 * the receivers and filters that onStart registers are lateinit and are only assigned there.
 */
class TeacherContentActivity : ViewModelActivity<TeacherContentViewModel>(),
        DatePickerDialog.OnDateSetListener,  AssignmentEventListener,
        UploadAssignmentAttachmentService.UploadCallback,
        UploadAssignmentService.UploadListener {

    /**
     * Set to 1 only in submitAssignment. onUploadSuccess finishes the screen only after that,
     * so earlier callbacks are ignored.
     */
    private var submitPending = 0
    /**
     * Assigned anew by each startAudioRecording. Code that touches it outside a recording checks
     * isRecording first, since reading it before the first assignment throws.
     */
    private lateinit var recorder: MediaRecorder
    private var isRecording = false
    /**
     * Holds the FileProvider Uri handed to the camera. After a 1001 result it is replaced by the
     * picked Uri, and then by a file Uri of the resolved path.
     */
    private var outputUri: Uri? = null
    /**
     * Absolute path of the empty file made for the camera in openImagePicker. It is used at 1001
     * when the result carries no data Uri, which is how a camera capture is told apart from a
     * gallery pick.
     */
    private var tempImagePath: String? = null
    /**
     * Temp file made for the current recording; the stop button turns its path into an audio
     * attachment.
     */
    private var audioFile: File? = null
    /**
     * Output file for the request 20 camera capture, created just before the intent is launched.
     */
    private var photoFile: File? = null
    /**
     * Both filters carry the same action, so a single upload broadcast reaches both receivers.
     */
    private lateinit var fileUploadReceiver: UploadReceiver
    private lateinit var fileIntentFilter: IntentFilter
    private lateinit var fileUploadReceivers: AttachmentUploadReceiver
    private lateinit var fileIntentFilters: IntentFilter
    /**
     * Captured once, when the activity is built. onDateSet measures day differences and compares
     * years against this instant, not against the moment a date is picked.
     */
    private val calendar = Calendar.getInstance()


    /**
     * Local path of the most recently chosen file; it is the path each enqueueUpload call sends.
     */
    private var selectedFilePath: String? = ""
    /**
     * Driven by the title watcher. EnabledProperty reacts only to a real false-to-true or
     * true-to-false change, so repeated keystrokes do not rebind the listener.
     */
    private var isEnabled by EnabledProperty( false, this)


    /**
     * Each lazy calls its DateFormatFactory once, so each activity gets its own SimpleDateFormat,
     * built on first use.
     */
    private val dayFormatter by lazy(DateFormatFactory.dayFormat)
    private val monthFormatter by lazy(DateFormatFactory.monthFormat)
    private val fullFormatter by lazy(DateFormatFactory.fullFormat)

    /**
     * Built on the first show and reused afterwards. The chosen list item goes to
     * RecordAudioPermissionCallback together with this activity.
     */
    private val audioChooserDialog by lazy {
        MaterialDialog(this).apply {
            title(R.string.dialog_title_audio_chooser)
            listItems(R.array.audio_choose_options, waitForPositiveButton = false,
                    selection = RecordAudioPermissionCallback(this@TeacherContentActivity)
            )
            negativeButton(R.string.cancel, click = DismissDialogAction.INSTANCE)
        }
    }
    /**
     * Built lazily like the audio dialog; the chosen item goes to RecordVideoPermissionCallback.
     */
    private val videoChooserDialog by lazy {
        MaterialDialog(this).apply {
            title(R.string.dialog_title_video_chooser)
            listItems(R.array.audio_choose_options, waitForPositiveButton = false,
                    selection = RecordVideoPermissionCallback(this@TeacherContentActivity))
            negativeButton(R.string.cancel, click = CloseDialogAction.INSTANCE)
        }
    }
    /**
     * A single shared instance, attached by enableCreateButton and detached by
     * disableCreateButton.
     */
    private val submitClickListener = View.OnClickListener {
        submitAssignment(this)
    }

    /**
     * Wires the toolbar, receivers, attachment row, result observer and every button. The button
     * listeners request permissions or start pickers whose results come back through
     * onRequestPermissionsResult and onActivityResult.
     */
    override fun initScreen(savedInstanceState: Bundle?) {
        configureAppIcon()



        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            setTitle(R.string.activity_title_create_assignment)
        }
        fileUploadReceivers = AttachmentUploadReceiver(this)
        fileIntentFilters = IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE")
        fileUploadReceiver = UploadReceiver(this)
        fileIntentFilter = IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE")

        // The adapter must be an ImageAdapter because attachmentAdapter casts to it; the row
        // scrolls horizontally and fades items in.
        recycler_file?.run {
            setHasFixedSize(true)
            val controller = AnimationUtils.loadLayoutAnimation(ctx, R.anim.anim_layout_fade_in)
            layoutAnimation = controller
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImageAdapter()
        }

        viewModel = ViewModelProviders.of(this).get(TeacherContentViewModel::class.java)

        // Removing before observing keeps this observer registered only once if initScreen runs
        // again for the same activity.
        viewModel.contentLiveData
                .removeObserver(createResultObserver)
        viewModel.contentLiveData.observe(this,
                createResultObserver
        )



        txtAssignmentTitle.requestFocus()



        // Matches the initial false of isEnabled. EnabledProperty only acts on changes, so without
        // this call the button would keep whatever state the layout gives it.
        disableCreateButton()

        txtAssignmentTitle.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

                if (text.isNotEmpty()) {
                    txtAssignmentTitle.error = null
                }
                // Runs on every edit. Typing "A" flips isEnabled to true and enables submit;
                // deleting back to "" flips it to false and detaches the listener.
                isEnabled = text.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })

        imgBtnImageChooser.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // request the permission.
                if (PermissionUtils.hasSelfPermissions(this@TeacherContentActivity, *storagePermissions)) {
                    openImagePicker()
                } else {
                    ActivityCompat.requestPermissions(this@TeacherContentActivity, storagePermissions, 21)
                }
            }
        })

        imgBtnVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no camera of any kind the error is shown on the title field, and the dialog
                // never opens.
                if (!packageManager
                                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    txtAssignmentTitle.showError(R.string.err_camera_hardware)
                } else {
                    videoChooserDialog.show()
                }
            }
        })

        // Ends a recording and turns it into an attachment. It must run only after
        // startAudioRecording succeeded, because it calls stop and release on recorder.
        imgBtnStopAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val toast = Toast.makeText(this@TeacherContentActivity, "Recording Stop....", Toast.LENGTH_SHORT)
                toast.show()
                isRecording = false
                // stop must come before release, since a released MediaRecorder cannot be stopped.
                recorder.stop()
                recorder.release()
                mic_indicator.gone()
                imgBtnStopAudio.gone()
                imgBtnAudio.show()

                selectedFilePath = audioFile?.path
                // Also becomes the fallback type in onUploadResult and the file type extra on
                // submit.
                attachmentType = "audio"

                val r = StringPair()
                r.first = selectedFilePath
                r.second = attachmentType
                attachments.add(r)

                // The adapter copies the list's entries, so the row shows every attachment added
                // so far, not only this one.
                attachmentAdapter.replaceImages(attachments)
                showLoading(true)

                // Starts the upload at once. The loading indicator shown above stays up until
                // onUploadResult or onUploadError hides it.
                UploadAssignmentAttachmentService.enqueueUpload(this@TeacherContentActivity,"0",InstituteRole.TEACHER, selectedFilePath.toString())

            }
        })


        imgBtnAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Without a microphone only a toast appears, and the chooser dialog is not shown.
                if (!packageManager
                                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                    Toast.makeText(this@TeacherContentActivity, R.string.err_microphone_hardware,
                            Toast.LENGTH_SHORT).show()
                } else {

                    audioChooserDialog.show()

                }
            }
        })

        imgBtnAttachment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                openAttachmentChooser(this@TeacherContentActivity)

            }
        })

        // The chip's close icon resets the attachment kind and the selected path through
        // clearAttachment.
        chipAttachment.setOnCloseIconClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clearAttachment(this@TeacherContentActivity)
            }
        })
    }

    /**
     * The remote URL is paired with the type of the attachment whose file it names (the URL ends
     * with the file name). Only these entries are sent on submit.
     */
    override fun onUploadResult(fileURL: String, fileName: String, fileSize: String, message: String, usertype: String) {

        // Matches by file name. With a local path ".../my notes.pdf" stored as type
        // "application/pdf", whitespace runs become "+", giving "my+notes.pdf". An upload URL
        // ending in "/my+notes.pdf" then takes that type; with no match, the last attachmentType
        // is used instead.
        showLoading(false)
        val r = StringPair()
        val uploadedName = fileURL.substringAfterLast('/')
        // lastOrNull means that when two local files share a name, the most recently added one
        // supplies the type.
        r.second = attachments.lastOrNull { File(it.first.orEmpty()).name.replace(Regex("\\s+"), "+") == uploadedName }?.second ?: attachmentType
        r.first = fileURL
        uploadedAttachments.add(r)

    }

    /**
     * Adapts a LiveData result to one of the two companion success handlers; kind 0 selects
     * onCreateSuccess and any other value selects onCreateSuccessNotified.
     */
    internal class StateObserver(private val kind: Int,
                                 private val activity: TeacherContentActivity) : Observer<AssignmentResponse> {
        override fun onChanged(response: AssignmentResponse) {
            when (kind) {
                0 -> onCreateSuccess(activity, response)
                else -> onCreateSuccessNotified(activity, response)
            }
        }
    }

    /**
     * Clearing the listener as well as the enabled flag means a click cannot reach
     * submitAssignment, even if the view ignores isEnabled.
     */
    private fun disableCreateButton() {
        lblCreateAssignment.isEnabled = false
        lblCreateAssignment.setOnClickListener(null)
    }

    /**
     * A property initializer, so it is set during construction, before initScreen uses it at the
     * observe call.
     */
    private val createResultObserver = StateObserver(0, this)

    /**
     * Valid only after initScreen has set recycler_file's adapter; before that, the cast fails.
     */
    val attachmentAdapter: ImageAdapter
        get() = recycler_file.adapter as ImageAdapter


    /**
     * Called once permission code 24 is granted. It shows the recording controls first and
     * restores them through abortAudioRecording if the file or prepare step fails.
     */
    fun startAudioRecording() {



        val toast = Toast.makeText(this, "Recording Start....", Toast.LENGTH_SHORT)
        toast.show()
        mic_indicator.show()
        imgBtnStopAudio.show()
        imgBtnAudio.gone()
        // MediaRecorder needs this order: source, then output format, then encoder, then output
        // file, then prepare, then start. Any other order makes the later calls throw.
        recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        // The temp file is created directly in the root of external storage.
        val path = File(Environment.getExternalStorageDirectory().path)

        try {
            audioFile = File.createTempFile("audio", ".mp3", path)
        } catch (e: IOException) {
            abortAudioRecording()
            return
        }

        // audioFile is non-null here, because a failed createTempFile has already returned.
        recorder.setOutputFile(audioFile?.absolutePath)

        try {
            recorder.prepare()
        } catch (e: IOException) {
            abortAudioRecording()
            return
        }

        recorder.start()
        // Set only after start succeeds, so onDestroy tries stop only on a recorder that actually
        // started.
        isRecording = true
    }

    /**
     * Releases the recorder and puts the audio buttons back as they were before recording;
     * isRecording stays false.
     */
    private fun abortAudioRecording() {
        recorder.release()
        mic_indicator.gone()
        imgBtnStopAudio.gone()
        imgBtnAudio.show()
        Toast.makeText(this, R.string.some_err, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called once permission code 25 is granted. It starts the camera app under request 3003,
     * which onActivityResult shares with the video GET_CONTENT pick from code 23.
     */
    fun captureVideo() {

        val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // With no app to handle video capture, the error is shown on the title field instead.
        if (videoCaptureIntent.resolveActivity(packageManager) != null) {

            val mediaStorageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "videos")
            val videoFile = File(mediaStorageDir, "VID_assignment.mp4")
            val videoUri = FileProvider.getUriForFile(
                    this,
               "com.valnelor.nioseducation.fileprovider",
                    videoFile
            )
            startActivityForResult(videoCaptureIntent, 3003)
        } else {
            txtAssignmentTitle.showError(R.string.err_no_video_app)
        }
    }

    /**
     * Opens one chooser that offers every gallery app and every camera app. The camera writes into
     * a fresh file whose Uri and path are kept in outputUri and tempImagePath for the 1001 result.
     */
    fun openImagePicker() {

        val pickIntent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val outFile = File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        outFile.mkdirs()
        val tempImage = File(outFile, "Image_${System.currentTimeMillis()}.jpg")

        // A new name on every open, so each capture is uploaded under its own name and does not
        // replace an earlier assignment's picture in the bucket.
        if (tempImage.exists())
            tempImage.delete()
        tempImage.createNewFile()
        outputUri = FileProvider.getUriForFile(this, "com.valnelor.nioseducation.fileprovider", tempImage)
        tempImagePath = tempImage.absolutePath
        // The camera writes its full-size image to this Uri, and on success it returns no data
        // Uri, so the 1001 handler falls back to tempImagePath.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri!!)

        val intentList = arrayListOf<Intent>()


        var chooserIntent: Intent? = null

        // Gallery entries are added first and camera entries last, so the last entry, which
        // becomes the chooser's own target, is a camera app when one exists.
        addIntentsForApps(this, intentList, pickIntent)
        addIntentsForApps(this, intentList, takePhotoIntent)

        if (intentList.size > 0) {
            // With two gallery apps and one camera app the list holds three intents: the camera
            // intent is removed and becomes the target, and the two gallery intents become the
            // extra initial entries.
            chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1),
                    getString(R.string.select_capture_image))
            chooserIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        }

        startActivityForResult(chooserIntent, 1001)
    }

    /**
     * Adds one copy of the intent per app that can handle it, each pinned to that app's package,
     * so the chooser lists every app as its own entry. It returns the same list it was given.
     */
    fun addIntentsForApps(context: Context, initialIntents: MutableList<Intent>, chooserIntent: Intent): MutableList<Intent> {
        val resolveInfoList = context.packageManager.queryIntentActivities(chooserIntent, 0)
        for (resolveInfo in resolveInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(chooserIntent)
            targetedIntent.setPackage(packageName)
            initialIntents.add(targetedIntent)
        }
        return initialIntents
    }

    @RequiresApi(19)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {
            when {
                resultCode == Activity.RESULT_OK -> {
                    // Any exception in this block, such as one from resolveImagePath or a failed
                    // !!, goes to ErrorHandler and becomes a toast.
                    GlobalScope.launch(Dispatchers.Main + ErrorHandler(this@TeacherContentActivity)) {
                        val tempImagePaths: String
                        // A null data Uri means the camera wrote to the file prepared in
                        // openImagePicker, so its stored path is used and resolveImagePath's
                        // return value is not read.
                        if (data?.data == null) {
                            tempImagePaths = tempImagePath ?: ""
                            resolveImagePath(this@TeacherContentActivity, tempImagePaths, true, outputUri!!)

                        } else {
                            outputUri = data.data
                            // A gallery pick returns a Uri, whose path is resolved to a local file
                            // path.
                            tempImagePaths = resolveImagePath(this@TeacherContentActivity, outputUri?.path!!, false, outputUri!!)
                        }

                        // From here on outputUri points at the local file, whichever branch ran.
                        outputUri = File(tempImagePaths).toUri()
                        selectedFilePath = tempImagePaths
                        Toast.makeText(this@TeacherContentActivity, "Image saved: $selectedFilePath", Toast.LENGTH_SHORT).show()

                        attachmentType = "image"

                        val r = StringPair()
                        r.first = selectedFilePath
                        r.second = attachmentType
                        attachments.add(r)

                        attachmentAdapter.replaceImages(attachments)
                        showLoading(true)

                        UploadAssignmentAttachmentService.enqueueUpload(this@TeacherContentActivity,"0",InstituteRole.TEACHER, selectedFilePath.toString())

                    }
                }
            }
        } else {
            // Acts as a guard. 3003 and 4004 need RESULT_OK and data, 5005 needs only data, 6060
            // needs only RESULT_OK, and any other code returns without uploading.
            when(requestCode) {

                3003 -> when {
                    resultCode != Activity.RESULT_OK ||
                            data == null -> return
                }

                4004 -> when {
                    resultCode != Activity.RESULT_OK ||
                            data == null -> return
                }

                5005 -> when {
                    data == null -> return
                }

                6060 -> when {
                    resultCode != Activity.RESULT_OK -> return

                }

                else -> return

            }

            when(requestCode) {

                3003 -> {

                    // The ?: return skips the enqueue at the end when the result has no Uri.
                    val uri = data!!.data ?: return
                    selectedFilePath = getPathFromUri(this,uri)

                    Toast.makeText(this@TeacherContentActivity, "Video found: $selectedFilePath", Toast.LENGTH_SHORT).show()
                    attachmentType = "video"
                    val r = StringPair()
                    r.first = selectedFilePath
                    r.second = attachmentType
                    attachments.add(r)

                    attachmentAdapter.replaceImages(attachments)
                    showLoading(true)

                }

                4004 -> {
                    val uri = data!!.data ?: return
                    selectedFilePath = getPathFromUri(this,uri)
                    Toast.makeText(this@TeacherContentActivity, "Audio found: $selectedFilePath", Toast.LENGTH_SHORT).show()
                    // The content resolver's MIME type, which can be null, becomes the row's type;
                    // attachmentType keeps its previous value.
                    val mimeType = contentResolver?.getType(uri)

                    val r = StringPair()
                    r.first = selectedFilePath
                    r.second = mimeType
                    attachments.add(r)

                    attachmentAdapter.replaceImages(attachments)
                    showLoading(true)

                }

                5005 -> {

                    val uri = data!!.data ?: return
                    selectedFilePath = getPathFromUri(this,uri)

                    // Here the MIME type also replaces attachmentType, with "" when the resolver
                    // has none.
                    val mimeType = contentResolver?.getType(uri)

                    val r = StringPair()
                    r.first = selectedFilePath
                    r.second = mimeType
                    attachmentType = mimeType ?: ""
                    attachments.add(r)

                    attachmentAdapter.replaceImages(attachments)

                    Toast.makeText(this, "File found: $selectedFilePath", Toast.LENGTH_SHORT).show()

                    showLoading(true)

                }

                6060 -> {

                    // getFile yields a local file for the document Uri; that file's path is what
                    // gets shown and uploaded.
                    data?.data!!.also { uri ->

                        selectedFilePath = getFile(this, uri).path

                        // Derive the file extension from the last path segment to look up its MIME type.
                        var ext = selectedFilePath!!
                        // Works on the name only. "/docs/Report v2.PDF?x=1" becomes "Report
                        // v2.PDF" and then "PDF". A name without a dot, or with characters outside
                        // the allowed set, gives "" instead.
                        if (!TextUtils.isEmpty(ext)) {

                            val pos = ext.lastIndexOf('#')
                            // pos > 0 keeps a leading "#" or "?" in place, so only a marker after
                            // the first character cuts the string.
                            if (pos > 0) {
                                ext = ext.substring(0, pos)
                            }
                            val pos1 = ext.lastIndexOf('?')
                            if (pos1 > 0) {
                                ext = ext.substring(0, pos1)
                            }
                            val posSlash = ext.lastIndexOf('/')
                            if (posSlash >= 0) {
                                ext = ext.substring(posSlash + 1)
                            }
                            if (ext.isNotEmpty() && ext.matches(Regex("[\\sa-zA-Z_0-9\\.\\-\\(\\)\\%]+"))) {
                                val pos2 = ext.lastIndexOf('.')

                                ext = if (pos2 >= 0) {
                                    ext.substring(pos2 + 1)
                                } else {
                                    ""
                                }
                            } else {
                                ext = ""
                            }
                        }
                        var mimeType = "*/*"
                        if (ext.isNotEmpty()) {
                            val mtype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase())
                            if (mtype != null && !mtype.isBlank()) {
                                mimeType = mtype
                            }
                        }


                        val r = StringPair()
                        r.first = selectedFilePath
                        r.second = mimeType
                        attachmentType = mimeType
                        attachments.add(r)

                        attachmentAdapter.replaceImages(attachments)

                        Toast.makeText(this, "File found: $selectedFilePath", Toast.LENGTH_SHORT).show()

                        showLoading(true)

                    }

                }


            }
            // One enqueue serves all four codes. It is reached only when neither the guard nor a
            // ?: return has exited, and it uses the selectedFilePath just set.
            UploadAssignmentAttachmentService.enqueueUpload(this@TeacherContentActivity,"0",InstituteRole.TEACHER, selectedFilePath.toString())
        }
    }

    /**
     * Computes a label for the picked date against calendar. Today gives nothing; a date 1 day
     * ahead gives nothing; 2 to 6 days gives the weekday; any other difference in the same year
     * gives day and month; another year gives the full date.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        // The new instance keeps the current time of day, and set changes only year, month and
        // day, so the difference from calendar is close to whole days.
        val selectedDate = Calendar.getInstance().clone() as Calendar
        selectedDate.set(year, month, dayOfMonth)

        if (!DateUtils.isToday(selectedDate.timeInMillis)) {

            val startDate = selectedDate.timeInMillis
            val currentDate = calendar.timeInMillis
            val diff = startDate - currentDate
            // convert truncates: 2.9 days in milliseconds becomes 2, and a past date gives a
            // negative count, which falls to the month format.
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

            val lastYearWeek = selectedDate.year
            val currentWeek = calendar.year
            val isSameYear = lastYearWeek == currentWeek

            if (isSameYear) {

                val date = selectedDate.time
                when (days) {
                    1L -> Unit
                    2L,
                    3L,
                    4L,
                    5L,
                    6L -> dayFormatter.format(date)

                    else -> monthFormatter.format(date)

                }

            } else {
                fullFormatter.format(selectedDate.time)
            }


        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_assignment
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * The request code picks the follow-up action, and each action runs only when every requested
     * permission was granted; a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)



        when(requestCode ) {

            21 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> openImagePicker()
                }
            }
            22 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> {
                        // Opens the document picker, whose result the 6060 branch of
                        // onActivityResult turns into an attachment.
                        startActivityForResult(createOpenDocumentIntent(), 6060)
                    }
                }
            }

            19 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "audio/*"
                        // Picks an existing audio file; the result is handled under 4004.
                        startActivityForResult(intent, 4004)
                    }
                }
            }
            23 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> {

                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "video/*"
                        // Picks an existing video; the result shares 3003 with captureVideo's
                        // capture.
                        startActivityForResult(intent, 3003)
                    }
                }
            }
            20 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> {

                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        if (takePictureIntent.resolveActivity(packageManager) != null) {
                            // Create the File where the photo should go
                            photoFile = createImageFile()

                            val photoURI = FileProvider.getUriForFile(
                                    this,
                                    "com.valnelor.nioseducation.fileprovider",
                                    photoFile!!
                            )
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            // Code 1011 is not among the codes onActivityResult handles, so that
                            // result ends at its guard.
                            startActivityForResult(takePictureIntent, 1011)

                        } else {
                            Toast.makeText(this, R.string.err_no_camera, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            24 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> startAudioRecording()
                }
            }
            25 -> {
                when {
                    PermissionUtils.verifyPermissions(*grantResults) -> captureVideo()
                }
            }

        }
    }
    /**
     * Creates a uniquely named empty JPEG in the app's external pictures directory and returns the
     * file.
     */
    private fun createImageFile() = File.createTempFile(
            "JPEG_",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )

    companion object {

        // A function object that the lazy delegates call: kind 0 builds a weekday format, kind 1
        // day and full month, and any other kind day, short month and year, all with US names.
        private class DateFormatFactory private constructor(private val kind: Int) : () -> SimpleDateFormat {
            override fun invoke(): SimpleDateFormat {
                return when (kind) {
                    0 -> SimpleDateFormat("EEEE", Locale.US)
                    1 -> SimpleDateFormat("dd MMMM", Locale.US)
                    else -> SimpleDateFormat("dd MMM yyyy", Locale.US)
                }
            }

            companion object {
                val dayFormat = DateFormatFactory(0)
                val monthFormat = DateFormatFactory(1)
                val fullFormat = DateFormatFactory(2)
            }
        }

        // Finishes the screen when the view model reports success; the toast is created from the
        // finishing activity.
        private fun onCreateSuccess(activity: TeacherContentActivity, response: AssignmentResponse) {
            with (activity) {
                finish()

                Toast.makeText(this, "Successfully created", Toast.LENGTH_SHORT).show()
            }
        }

        private fun onCreateSuccessNotified(activity: TeacherContentActivity, response: AssignmentResponse) {
            with (activity) {
                finish()
                Toast.makeText(this, "Successfully created", Toast.LENGTH_SHORT).show()
            }
        }


        // Undoes enableCreateButton when the title becomes empty.
        private fun refreshCreateButton(activity: TeacherContentActivity) {
            activity.disableCreateButton()
        }

        // Attaches the shared submitClickListener; it is called only on a false-to-true change of
        // isEnabled.
        private fun enableCreateButton(activity: TeacherContentActivity) {
            with (activity) {
                lblCreateAssignment.isEnabled = true
                lblCreateAssignment.setOnClickListener(submitClickListener)
            }
        }

        // Resets the kind and path and hides the chip; the attachments and uploadedAttachments
        // lists are left as they are, so entries already added still go out on submit.
        private fun clearAttachment(activity: TeacherContentActivity) {
            with (activity) {
                attachmentKind = AttachmentTypes.AttachmentKind.NONE
                chipAttachment.gone()

                activity.selectedFilePath = null
            }
        }

        // Sends the title, the uploaded attachments and the last attachment type to
        // UploadAssignmentService under job id 3040. When txtAssignmentTitle.required returns
        // true, nothing is sent and no loading is shown.
        private fun submitAssignment(activity: TeacherContentActivity) {
            with (activity) {
                if (txtAssignmentTitle.required(R.string.err_assignment_title)) { return }

                showLoading(true)

                submitPending = 1



                // Only attachments whose upload result has already arrived are in this list, so a
                // file still uploading is left out.
                val attachment = uploadedAttachments
                val type = attachmentType
                val title = txtAssignmentTitle.trimmedText
                // The same list is set on the service's static field and also put in the intent as
                // the path extra.
                UploadAssignmentService.attachments = attachment
                val intent = Intent()
                intent.putExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH", attachment)
                intent.putExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE", type)
                intent.putExtra("com.valnelor.nioseducation:EXTRA_ASSIGNMENT_TITLE", title)


                JobIntentService.enqueueWork(this, UploadAssignmentService::class.java,3040, intent)



            }

        }

    }
    /**
     * Local entries pairing a file path with its type. This list feeds the adapter and the name
     * match in onUploadResult.
     */
    private var attachments = ArrayList<StringPair>()
    /**
     * Entries pairing a remote URL with a type, filled by onUploadResult; this is the list
     * submitted.
     */
    private val uploadedAttachments = ArrayList<StringPair>()
    private var attachmentKind = AttachmentTypes.AttachmentKind.NONE
    /**
     * Type of the most recent attachment; it is the fallback type in onUploadResult and the type
     * extra on submit.
     */
    private var attachmentType = ""

    /**
     * Shows one icon per attachment, chosen from the entry's type rather than the file's content;
     * tapping the row or its cancel icon is handled by listeners built from the holder and the
     * entry.
     */
    class ImageAdapter(@JvmField val images: ArrayList<StringPair> = ArrayList()) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val r = images[position]

            with(holder.itemView) {
                val glide = Glide.with(ctx)
                val types = iconForMimeType(r.second)
                glide.load(types)
                        .into(imageUrl)
                imageCancel.setOnClickListener(RemoveAttachmentClickListener(holder,r))
            }

            holder.itemView.setOnClickListener(OpenAttachmentClickListener(holder,r))
        }

        override fun getItemCount(): Int {
            return images.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(parent.inflate(R.layout.image_row))
        }


        /**
         * Clears before copying, so the argument must not be this adapter's own images list, or
         * the copy would come out empty.
         */
        fun replaceImages(images: ArrayList<StringPair>) {
            this.images.clear()
            this.images.addAll(images)
            notifyDataSetChanged()
        }

        /**
         * Exposes the adapter, so code holding only the holder, such as the click listeners built
         * in onBindViewHolder, can reach it.
         */
        inner class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) { @JvmField val adapter = this@ImageAdapter }
    }

    /**
     * Maps changes of isEnabled to button state: false to true enables and attaches the submit
     * listener, true to false disables and detaches it, and an assignment with the same value does
     * nothing.
     */
    private class EnabledProperty(value: Boolean, private val activity: TeacherContentActivity) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            when {
                (!oldValue && newValue) -> enableCreateButton(activity)
                (oldValue && !newValue) -> refreshCreateButton(activity)
            }
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so a coroutine launched with it uses
     * handleException for uncaught failures.
     */
    private class ErrorHandler(private val activity: TeacherContentActivity) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()

            // Falls back to the generic error string when the exception has no localized message.
            val message = exception.localizedMessage ?: activity.getString(R.string.some_err)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Before a submit, success callbacks leave the screen open; after one, this hides loading,
     * shows a toast and finishes.
     */
    override fun onUploadSuccess(fileURL: String, fileName: String, fileSize: String, message: String) {
        if (submitPending == 1) {
            showLoading(false)
            Toast.makeText(this, "New Assignment Created", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered for the visible period only, so broadcasts that arrive while the screen is
        // stopped are not delivered to these receivers.
        LocalBroadcastManager.getInstance(this).registerReceiver(fileUploadReceiver, fileIntentFilter)
        LocalBroadcastManager.getInstance(this).registerReceiver(fileUploadReceivers, fileIntentFilters)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fileUploadReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fileUploadReceivers)
    }
    // an assignment upload that failed reports like an attachment upload that failed
    override fun onUploadFailure(errorMessage: String) = onUploadError(errorMessage)

    /**
     * Hides loading before the message, so a failed upload or submit leaves the form usable again.
     */
    override fun onUploadError(message: String) {
        showLoading(false)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    override fun showLoading(show: Boolean) {
        when (show) {
            true ->createAssignmentProgress.show()
            false -> createAssignmentProgress.gone()
        }
    }
    override fun showMessage(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
    }

    /**
     * Stops a recording still running when the screen is destroyed; stop can throw if too little
     * was recorded, and the catch lets release still run.
     */
    override fun onDestroy() {
        if (isRecording) {
            isRecording = false
            try {
                recorder.stop()
            } catch (e: RuntimeException) {
            }
            recorder.release()
        }
        super.onDestroy()
    }
/**
 * Initializes the shared AWS mobile client with this app's configuration and reacts to the
 * resulting user state; errors from initialization are ignored.
 */
override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val awsConfig = AWSConfiguration(this)
        AWSMobileClient.getInstance().initialize(this, awsConfig, object : Callback<UserStateDetails> {
            override fun onResult(userStateDetails: UserStateDetails) {
                when (userStateDetails.userState) {
                    UserState.SIGNED_IN ->{
                        val toast = Toast.makeText(this@TeacherContentActivity, "", Toast.LENGTH_SHORT)
                        toast.show()

                    }
                    // When the user state is signed out, a sign-in is started, and SignInCallback
                    // receives its outcome.
                    UserState.SIGNED_OUT ->
                        AWSMobileClient.getInstance().signIn("sample_user",
                                "PASSWORD_PLACEHOLDER",  null, SignInCallback())
                             else -> {
                    }
                }
            }

            override fun onError(e: java.lang.Exception) {

            }
        })

    }

}
