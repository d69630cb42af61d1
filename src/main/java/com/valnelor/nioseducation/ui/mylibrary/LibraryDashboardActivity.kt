/*
 * Hosts the library screens in one container: a dashboard fragment starts it, and each listener
 * callback swaps in the next fragment (content or assessment list, detail, report, student answer,
 * creation form or a viewer) on the back stack, or starts a browser or another activity. Koin's
 * service and repository modules are loaded for the activity's lifetime. The LibraryViewModel's
 * two lists are observed only to show progress and errors. The AWS mobile client is initialized
 * when the screen is set up. Upload and download results arrive through local broadcast receivers
 * registered between onStart and onStop, and a PDF is downloaded before it is shown, with
 * pdfContent holding the selection until the download succeeds.
 */
package com.valnelor.nioseducation.ui.mylibrary

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.assignment.teachercontent.upload.AttachmentUploadReceiver
import app.course.service.DownloadStatusReceiver
import app.content.viewer.ContentFragment
import app.di.DiModules
import app.di.DiModules.repositoryModule
import app.di.DiModules.serviceModule
import app.library.content.AssignedToFragment
import app.library.content.AssignmentDetailFragment
import app.library.content.AnswerSubmitListener
import app.library.content.ContentReportFragment
import app.library.content.CreateContentFragment
import app.library.content.ImageViewerFragment
import app.library.content.LibraryAssessmentFragment
import app.library.content.LibraryContentFragment
import app.library.content.MyLibraryDashboardFragment
import app.library.content.PdfContentFragment
import app.library.content.PlayerFragment
import app.library.content.SignInCallback
import app.library.content.StudentReportFragment
import app.library.content.StudentAnswerFragment
import app.coupon.ProfilePreferences
import app.login.api.Institute
import app.media.viewer.AudioViewerFragment
import app.mylibrary.data.Assessment
import app.mylibrary.data.AssessmentType
import app.mylibrary.data.LibraryContent
import app.mylibrary.data.LibraryViewModel
import app.network.api.student.StudentRecord
import app.resource.Resource
import app.ui.base2.BaseActivity
import app.util.hide
import app.util.show
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.config.AWSConfiguration
import com.google.android.material.appbar.AppBarLayout
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService
import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import timber.log.Timber

/**
 * Implements the callbacks of the library fragments and of the upload and download services, so
 * fragments pass their choices up here and this class alone decides what replaces
 * R.id.common_container.
 */
class LibraryDashboardActivity : BaseActivity(),
    MyLibraryDashboardFragment.OnDashboardItemSelectedListener,
    LibraryContentFragment.OnContentSelectedListener, AssignmentDetailFragment.Callback2,
    AnswerSubmitListener, AssignedToFragment.AssignedToSelectionListener,
    StudentReportFragment.ContentSelectedListener, LibraryAssessmentFragment.OnContentSelectedListener,
    UploadAssignmentAttachmentService.UploadCallback, FileDownloadService.DownloadListener {
    /**
     * Set in initScreen; reading appBar before then throws UninitializedPropertyAccessException.
     */
    private lateinit var commonAppBar: AppBarLayout
    /** The screen's app bar, which the video player hides while it plays. */
    val appBar: AppBarLayout
        get() = commonAppBar
    /**
     * Created in initScreen with this activity as its callback, and registered with
     * mFileIntentFilter in onStart.
     */
    private lateinit var mFileUploadReceiver: AttachmentUploadReceiver
    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Built when the activity is constructed and given this activity, which is a
     * FileDownloadService.DownloadListener; it is registered only between onStart and onStop.
     */
    private val mDownloadReceiver = DownloadStatusReceiver(this)
    /** The PDF content being downloaded to be shown. */
    private var pdfContent: LibraryContent? = null

    /**
     * Resolved lazily by Koin the first time it is read.
     */
    private val viewModel by viewModel<LibraryViewModel>()

    /**
     * Success only hides the progress view, and the list itself is not read here. Progress follows
     * its loading flag, so a Progress(false) also hides the view.
     */
    private val contentObserver = Observer<Resource<List<LibraryContent>>> { response ->
        when (response) {
            is Resource.Progress -> setProgressVisible(response.loading)
            is Resource.Failure -> showErrorToast(response.exception)
            is Resource.Success -> {
                setProgressVisible(false)
            }
        }
    }

    /**
     * Handles the assessment list the same way contentObserver handles content.
     */
    private val assessmentObserver = Observer<Resource<List<Assessment>>> { response ->
        when (response) {
            is Resource.Progress -> setProgressVisible(response.loading)
            is Resource.Failure -> showErrorToast(response.exception)
            is Resource.Success -> {
                setProgressVisible(false)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.common_container_with_app_bar

    override fun getMenuResId(): Int = 0

    /**
     * Uses the exception's localized message, or the generic err_something_wrong text when that
     * message is null.
     */
    private fun showErrorToast(exception: Throwable) {
        (exception.localizedMessage ?: getString(R.string.err_something_wrong)).also {
            Toast.makeText(
                this,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Added to the back stack, so Back returns to the dashboard.
     */
    override fun onContentSelected() {
        val fragment = LibraryContentFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Also called by onAssessmentAdded, so that the list loads again.
     */
    override fun onAssignmentsSelected() {
        val fragment = LibraryAssessmentFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The modules are loaded before super.onCreate, so their definitions are registered before
        // the base class's creation runs.
        run {
            loadKoinModules(
                listOf(
                    serviceModule,
                    repositoryModule
                )
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        run {
            // Unloads the same two modules that onCreate loaded, before super.onDestroy runs.
            unloadKoinModules(
                listOf(
                    serviceModule,
                    repositoryModule
                )
            )
        }
        super.onDestroy()
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // Looks the view up on each call instead of keeping a reference.
        if (isVisible) findViewById<View>(R.id.commonProgress).show()
        else findViewById<View>(R.id.commonProgress).hide()
    }

    override fun initScreen(savedInstanceState: Bundle?) {
        configureAppIcon()

        commonAppBar = findViewById(R.id.common_app_bar)

        mFileUploadReceiver = AttachmentUploadReceiver(this)
        // The receiver hears only local broadcasts with exactly this action.
        mFileIntentFilter = IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE")

        // User states other than signed in and signed out match no branch and are ignored. An
        // initialization error is logged and then shown through runOnUiThread, so the toast is
        // made on the UI thread.
        AWSMobileClient.getInstance().initialize(this, AWSConfiguration(this), object : Callback<UserStateDetails> {
            override fun onResult(userStateDetails: UserStateDetails) {
                when (userStateDetails.userState) {
                    UserState.SIGNED_IN -> {
                        Toast.makeText(this@LibraryDashboardActivity, "", Toast.LENGTH_SHORT)
                            .show()
                    }
                    UserState.SIGNED_OUT -> {
                        AWSMobileClient.getInstance().signIn("jordan", "YOUR_PASSWORD", null, SignInCallback() as Callback<SignInResult>)
                    }
                }
            }

            override fun onError(e: Exception) {
                Timber.e(e)
                runOnUiThread { showErrorToast(e) }
            }
        })

        viewModel.libraryItems.observe(this, contentObserver)
        viewModel.contentItems.observe(this, assessmentObserver)

        // Runs only on first creation: after a recreation the fragment manager restores the
        // earlier fragments and back stack, and adding the dashboard again would put a second one
        // on top.
        savedInstanceState ?: run {
            supportFragmentManager.beginTransaction()
                .replace(R.id.common_container, MyLibraryDashboardFragment())
                .commit()
        }
    }

    override fun onUploadError(message: String) {
        // The cast expects CreateContentFragment in the container. Any other fragment, or none,
        // is skipped, and the message is still shown.
        val createContentFragment =
            supportFragmentManager.findFragmentById(R.id.common_container) as? CreateContentFragment
        createContentFragment?.setCreatingState(false)
        Timber.d("Error-Jordan$message")
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
/**
 * Method to handle content submit
 */
    override fun submitAnswer(content: LibraryContent) {
        // The checks run in order on case-insensitive substrings, so the first match wins, and a
        // null contentType throws at !!. Drive, YouTube and ppt links open in an outside app
        // through ACTION_VIEW, doc types open in ContentFragment, and anything else goes to
        // StudentLibContentMediaActivity.
        if(content.contentType?.contains("drive",true)!!){
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(content.contentPath)
            )
            startActivity(browserIntent)
        }else if(content.contentType?.contains("youtube",true)!!){
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(content.contentPath)
            )
            startActivity(browserIntent)
        }else if(content.contentType?.contains("doc",true)!!){

            val fragment = ContentFragment.newInstance(content.contentType,content.contentPath!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.common_container, fragment)
                .addToBackStack(null)
                .commit()

        }else if(content.contentType?.contains("ppt",true)!!){
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(content.contentPath)

            )
            startActivity(browserIntent)
        }
        else {
            // AnkoInternals.createIntent puts each pair into the intent's extras, so the content
            // travels under the "content" key.
            val intent = AnkoInternals.createIntent(
                this,
                StudentLibContentMediaActivity::class.java,
                arrayOf(
                    "content" to content
                )
            )
            startActivity(intent)
        }

    }

    /**
     * The content id and the possibly null assessment travel in the arguments under "content_id"
     * and "assessment".
     */
    override fun onGivenTo(contentId: String, assessment: Assessment?) {
        val fragment = AssignedToFragment().apply {
            arguments = bundleOf(
                "content_id" to contentId,
                "assessment" to assessment
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    // The dashboard's mock-test card is hidden for every role, so nothing calls this.
    override fun onMockTestsSelected() {
    }

    override fun onAssessmentAdded(assessment: Assessment) {
        // The list is opened again, so that it loads the new assessment (its load also ends the progress the
        // title dialog began).
        supportFragmentManager.popBackStack()
        onAssignmentsSelected()
    }

    fun onAssessmentSelectedAction() {
    }

    /**
     * The role is not read, so every role gets the same detail screen.
     */
    override fun onContentSelected(content: LibraryContent, role: Institute.InstituteRole) {
        val fragment = AssignmentDetailFragment().apply {
            arguments = bundleOf(
                "teacher_content" to content
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the selected content according to its type
     */
    override fun onContentSelected(content: LibraryContent?) {
        // A null content or contentType throws here. The branches test substrings in order, so
        // order decides overlapping types: application/vnd.ms-powerpoint matches "powerpoint" and
        // opens in ContentFragment before the "ppt" branch is reached, and the officedocument MIME
        // types also contain "doc" and go there too.
        val type = content?.contentType!!
        val path = content!!.contentPath
        val fragment : Fragment
        when{
            type.contains("image",true) ->{
                fragment = ImageViewerFragment.newInstance(content)
            }
            type.contains("video",true)->{
                fragment = PlayerFragment.newInstance(content)
            }
            // Branches that hand off to another app or to the download service return early, so
            // only the fragment branches reach the shared transaction at the end.
            type.contains("drive",true)->{
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(path)
                )
                startActivity(browserIntent)
                return
            }
            type.contains("audio",true) -> {
                fragment = AudioViewerFragment.newInstance(path!!)
            }
            type.contains("youtube",true)->{
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(path)
                )
                startActivity(browserIntent)
                return
            }
            type.contains("doc",true) ||  type.contains("powerpoint",true) ->{
                fragment = ContentFragment.newInstance(type,path!!)
            }
            type.contains("ppt",true)  ->{
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(path)
                )
                startActivity(browserIntent)
                return
            }
            // The PDF is downloaded first; onSuccess then shows it.
            type.contains("pdf",true) ->{
                // Only the latest selection is kept; if two downloads run, each success shows
                // whichever PDF was chosen last.
                pdfContent = content
                FileDownloadService.enqueue(this, path!!, "", "pdf")
                return
            }
            else ->{
                // An unknown type finishes the whole activity, not only the current screen.
                Toast.makeText(this,"File type not supported",Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The report screen gets the same two arguments, under the same keys, as the assigned-to
     * screen in onGivenTo.
     */
    override fun onReport(contentId: String, assessment: Assessment?) {
        val fragment = ContentReportFragment().apply {
            arguments = bundleOf(
                "content_id" to contentId,
                "assessment" to assessment
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onAssessmentSelected(assessment: Assessment) {
        // A student answers it on its own screen, which reads it under "assessment"; a teacher sees its report.
        if (ProfilePreferences.getRole(this) != Institute.InstituteRole.STUDENT.id) return onAssessmentReport(assessment)
        val intent = AnkoInternals.createIntent(
            this,
            StudentLibAssessmentActivity::class.java,
            arrayOf(
                "assessment" to assessment
            )
        )
        startActivity(intent)
    }

    /**
     * The assessment is stored under "assignment", unlike the "assessment" key used by the other
     * screens here.
     */
    override fun onAssessmentReport(assessment: Assessment?) {
        val fragment = StudentReportFragment().apply {
            arguments = bundleOf(
                "assignment" to assessment
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onAssignedToSelected(mAssignmentId: Assessment, student: StudentRecord) {
        // Forwards to the four-argument onContentSelected, passing the assessment id as a string
        // and the name from the student record.
        onContentSelected(student, mAssignmentId.assessmentId.toString(), student.studentName, mAssignmentId)
    }

    override fun onContentSelected(
        studentId: StudentRecord,
        mAssignmentId: String,
        studentName: String,
        assessment: Assessment
    ) {
        // The student's answer to the assessment, where the teacher gives marks and feedback.
        val fragment = StudentAnswerFragment().apply {
            arguments = bundleOf(
                "student" to studentId,
                "assessment_id" to mAssignmentId,
                "student_name" to studentName,
                "assessment" to assessment
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Only CreateContentFragment receives the uploaded URL. If another fragment fills the
     * container, the cast throws, the exception is printed and the result is dropped. The name,
     * size, message and user type are not used.
     */
    override fun onUploadResult(fileURL: String, fileName: String, fileSize: String, message: String, usertype: String) {
        try {
            val createContentFragment =
                supportFragmentManager.findFragmentById(R.id.common_container) as CreateContentFragment
            createContentFragment.createContent(fileURL)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so results that arrive while the activity is
        // stopped are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileUploadReceiver, mFileIntentFilter)
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadReceiver, IntentFilter("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDownloadReceiver)
    }

    /** Shows the downloaded PDF, in a copy of the content that names the local file (the list keeps its address). */
    override fun onSuccess(filePath: String) {
        // With no pending PDF, the result is ignored.
        val pdf = pdfContent ?: return
        // Writing to a Parcel and reading it back through LibraryContent's Parcel constructor
        // gives a separate object, so setting filePath leaves pdfContent unchanged.
        val parcel = Parcel.obtain()
        pdf.writeToParcel(parcel, 0)
        // Reads start at the current position, which is at the end after writing, so rewinding to
        // 0 lets the constructor read the fields from the start.
        parcel.setDataPosition(0)
        val content = LibraryContent(parcel).apply { this.filePath = filePath }
        // Recycled only after the copy has read every field.
        parcel.recycle()
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, PdfContentFragment.newInstance(content))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The service's message is not shown; the user sees a fixed text.
     */
    override fun onError(errorMessage: String) {
        Toast.makeText(this, "Unable to load this pdf, please try again", Toast.LENGTH_SHORT).show()
    }

    override fun onContentRequested() {
        // Opens the creation form for a question assessment, with no existing item and the title
        // "Assessment".
        val createContentFragment = CreateContentFragment.newInstance(
                AssessmentType.QUESTION,
                null,
                null,
                "Assessment"
            )
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, createContentFragment)
            .addToBackStack(null)
            .commit()

    }

    override fun onRefresh() {
        // Opens the creation form for a content item, with no existing item and the title
        // "Content".
        val createContentFragment = CreateContentFragment.newInstance(
            AssessmentType.CONTENT,
            null,
            null,
            "Content"
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, createContentFragment)
            .addToBackStack(null)
            .commit()

    }
}
