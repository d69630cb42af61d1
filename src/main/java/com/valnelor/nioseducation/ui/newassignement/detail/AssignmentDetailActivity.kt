/*
 * Shows one assignment's detail screen and routes its file uploads and submissions. initScreen
 * attaches observers to three view-model streams and, on first creation, adds
 * AssignmentDetailFragment with the assignment and status extras. Upload results come back through
 * onUploadResult. Depending on the fragment's status, each result either edits the assignment
 * right away, is buffered in attachments, or is sent as a Submission. Later, onAssignmentSelected
 * turns the buffered attachments into teacher answers or student submission contents, chosen by
 * the stored role, and sends them in one request. The broadcast receiver is registered only
 * between onStart and onStop.
 */
package com.valnelor.nioseducation.ui.newassignement.detail

import app.registration.UserProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.assignment.AssignmentFile
import app.assignment.ResponseBody as AssignmentResponse
import app.assignment.AssignmentViewModel
import app.assignment.StringPair
import app.assignment.model.Assignment
import app.model.request.AssignmentRequest
import app.model.request.TeacherAnswer
import app.model.assignment.AssignmentDetail
import app.model.submission.SubmissionContent
import app.model.submission.SubmissionList
import app.content.viewer.AssignmentDetailFragment
import app.content.viewer.ContentFragment
import app.content.viewer.MediaViewerFragment
import app.assignment2.Submission
import app.assignment.teachercontent.upload.AttachmentUploadReceiver
import app.coupon.ProfilePreferences
import app.media.viewer.AudioViewerFragment
import app.ui.base2.ViewModelActivity
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService
import com.valnelor.nioseducation.ui.viewer.MediaViewerActivity
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.resource.Resource
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeoutException
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

class AssignmentDetailActivity : ViewModelActivity<AssignmentViewModel>(),
    AssignmentDetailFragment.Callback2,
    UploadAssignmentAttachmentService.UploadCallback {

    /**
     * Built in initScreen around this activity, which implements UploadCallback; it is registered
     * with LocalBroadcastManager in onStart.
     */
    private lateinit var mFileUploadReceiver: AttachmentUploadReceiver
    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Pairs of uploaded file URL and attachment type, added only when the fragment status is "3".
     * onAssignmentSelected reads them, and uploadDoneObserver empties the list. A null entry
     * yields a null path and a null type in the answer built from it.
     */
    private val attachments: ArrayList<StringPair?> = ArrayList()
    /**
     * The emitted resource is ignored, so any emission on resultSubject shows the toast and closes
     * the screen.
     */
    private val marksSubmittedObserver = Observer<Resource<AssignmentResponse>>
    { _ ->
        val toast = Toast.makeText(this@AssignmentDetailActivity, "Marks & Remarks submitted!", Toast.LENGTH_SHORT)
        toast.show()
        finish()
    }
    /**
     * Clearing attachments after a reply keeps onAssignmentSelected from sending the same files
     * again.
     */
    private val uploadDoneObserver = Observer<okhttp3.ResponseBody> { _ ->
        showLoading(false)
        val toast = Toast.makeText(this@AssignmentDetailActivity, "Successfully Uploaded", Toast.LENGTH_SHORT)
        toast.show()
        attachments.clear()
    }
    /**
     * Attached to errorSubject. Only a Success whose attributes.status equals "success" opens
     * anything: each response item is shown according to its file extension.
     */
    private val attachmentsObserver = Observer<Resource<AssignmentResponse>> { a1 ->
        when (a1) {
            // Progress and failures are not shown for this request
            is Resource.Progress -> Unit
            is Resource.Failure -> when (a1.e) {
                is ConnectException, is SocketTimeoutException, is TimeoutException, is UnknownHostException -> Unit
                else -> Unit
            }
            is Resource.Success -> if (a1.data.attributes.status == "success") {
                // An exception thrown while handling any item ends the loop, so the items after it
                // are not opened.
                try {
                    // Each fragment case replaces the container and adds a back-stack entry. With
                    // several items the last one is on screen, and Back steps through the earlier
                    // ones.
                    for (i in a1.data.responseList) {
                        // File extension taken from the last segment of the content path
                        val extension =
                            i.contentPath.replace(":", "").replace("//", "/").split("/").last()
                                .split(
                                    "."
                                ).last()
                        // Extension comparisons are case sensitive, so "dir/notes.v2.JPG" yields
                        // "JPG", matches no case and ends in the toast. The doc check runs before
                        // the ppt check.
                        when {
                            extension == "jpg" -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    MediaViewerFragment.newInstance(
                                        "image",
                                        i.contentPath
                                    )
                                )
                                .addToBackStack(null).commit()
                            extension == "png" -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    MediaViewerFragment.newInstance(
                                        "image",
                                        i.contentPath
                                    )
                                )
                                .addToBackStack(null).commit()
                            extension == "txt" -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    MediaViewerFragment.newInstance(
                                        "text",
                                        i.contentPath
                                    )
                                )
                                .addToBackStack(null).commit()
                            // Video formats open a separate activity with an empty second argument
                            // instead of a fragment, so no back-stack entry is added here.
                            extension == "mp4" || extension == "3gp" || extension == "webm" || extension == "mkv" -> startActivity(
                                MediaViewerActivity.newIntent(
                                    this,
                                    i.contentPath,
                                    ""
                                )
                            )
                            extension == "mp3" -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    AudioViewerFragment.newInstance(i.contentPath)
                                )
                                .addToBackStack(null).commit()
                            extension == "pdf" -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    ContentFragment.newInstance("pdf", i.contentPath)
                                )
                                .addToBackStack(null).commit()
                            // contains matches any extension holding "doc", such as "docx", and
                            // the viewer is always given the type "doc".
                            extension.contains("doc") -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    ContentFragment.newInstance("doc", i.contentPath)
                                )
                                .addToBackStack(null).commit()
                            extension.contains("ppt") -> supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.common_container,
                                    ContentFragment.newInstance("ppt", i.contentPath)
                                )
                                .addToBackStack(null).commit()
                            else -> {
                                // Shown once for every item whose extension has no viewer.
                                val toast = Toast.makeText(this@AssignmentDetailActivity, "File format not supported", Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        }
                    }
                } catch (ignore: Exception) {

                }
            }
        }
    }
    /**
     * Rebuilt from attachments on every onAssignmentSelected call when the role is not "S1".
     */
    private val assignmentAnswers: ArrayList<TeacherAnswer> = ArrayList()
    /**
     * Rebuilt from attachments on every onAssignmentSelected call when the role is "S1".
     */
    private val studentAnswers: ArrayList<SubmissionContent> =
        ArrayList()

    companion object {
        // Uses the same extra keys that initScreen reads and forwards to the fragment.
        fun newIntent(
            context: Context,
            assignment: Assignment,
            status: String
        ): Intent {
            return AnkoInternals.createIntent(
                context,
                AssignmentDetailActivity::class.java,
                arrayOf(
                    "student_assignment" to assignment,
                    "student_status" to status
                )
            )
        }
    }

    override fun getLayoutResId() = R.layout.common_container_with_app_bar

    override fun getMenuResId() = 0

    /**
     * onStart uses the lateinit receiver and filter, so this must have set them before onStart
     * runs.
     */
    override fun initScreen(savedInstanceState: Bundle?) {
        configureAppIcon()

        mFileUploadReceiver = AttachmentUploadReceiver(this)
        mFileIntentFilter = IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE")

        viewModel = ViewModelProviders.of(this).get(AssignmentViewModel::class.java)
        // Removing each observer before observing keeps it registered only once with this activity
        // if this method runs again.
        viewModel.resultSubject.removeObserver(marksSubmittedObserver)
        viewModel.resultSubject.observe(this, marksSubmittedObserver)
        viewModel.errorSubject.removeObserver(attachmentsObserver)
        viewModel.errorSubject.observe(
            this,
            attachmentsObserver
        )
        viewModel.groupResult.removeObserver(uploadDoneObserver)
        viewModel.groupResult.observe(
            this,
            uploadDoneObserver
        )

        // After a recreation the fragment manager restores the fragment, so adding it again would
        // put a second copy into the container.
        if (savedInstanceState == null) {
            val responseList: AssignmentDetail? = intent.getParcelableExtra("com.valnelor.nioseducation.ui.newassignement.data.model.teacher.ResponseList")
            val assignment = intent.getParcelableExtra<Assignment>("student_assignment")
            // A missing status extra becomes an empty string before being passed to the fragment.
            val status =
                intent.getStringExtra("student_status") ?: ""

            supportFragmentManager.beginTransaction().add(
                R.id.common_container,
                AssignmentDetailFragment().apply {
                    arguments = bundleOf(
                        "student_assignment" to assignment,
                        "student_status" to status
                    )
                }
            ).commit()
        }
    }

    /**
     * The role is read again for each attachment and once more before sending. For example, two
     * buffered attachments and a role other than "S1" give an AssignmentRequest with two
     * TeacherAnswer entries and a single createAssignment call.
     */
    override fun onAssignmentSelected(assignmentId: Int?) {
        assignmentAnswers.clear()
        studentAnswers.clear()
        for (r in attachments) {
            if (ProfilePreferences.getRole(this@AssignmentDetailActivity) != "S1") {
                assignmentAnswers.add(
                    TeacherAnswer().apply {
                        // assignmentId is dereferenced only inside the loop, so a null id with no
                        // attachments still sends a request with an empty list.
                        this.assignmentId = assignmentId!!
                        contentPath = r?.first
                        contentType = r?.second
                    }
                )
            } else {
                studentAnswers.add(
                    SubmissionContent().apply {
                        this.assignmentID = assignmentId!!
                        contentPath = r?.first
                        contentType = r?.second
                        studentId = ProfilePreferences.getStudentId(this@AssignmentDetailActivity)
                    }
                )
            }
        }
        if (ProfilePreferences.getRole(this) != "S1") {
            val b = AssignmentRequest().apply {
                answers.addAll(assignmentAnswers)
            }
            // When offline, only a toast appears, and the built lists stay filled until the next
            // call clears them.
            if (this@AssignmentDetailActivity.isNetworkAvailable())
                viewModel?.createAssignment(b)
            else
                toast(R.string.err_no_internet)
        } else {
            val b = SubmissionList().apply {
                submissionContents.addAll(studentAnswers)
            }
            if (this@AssignmentDetailActivity.isNetworkAvailable())
                viewModel?.submitStudentAnswers(b)
            else
                toast(R.string.err_no_internet)
        }
    }

    /**
     * The container must hold AssignmentDetailFragment at this point; the cast fails otherwise,
     * for example while a viewer fragment has replaced it.
     */
    override fun onUploadResult(
        fileURL: String,
        fileName: String,
        fileSize: String,
        message: String,
        assignmentId: String
    ) {
        // In the branches that send a request, the progress indicator stays visible after sending;
        // uploadDoneObserver hides it when groupResult emits.
        showLoading(true)
        val a = supportFragmentManager.findFragmentById(R.id.common_container) as AssignmentDetailFragment

        // assignmentId arrives as a String, and toInt throws if it is not numeric.
        if (a.status == "1") {
            val q = AssignmentFile().apply {
                this.assignmentId = assignmentId.toInt()
                this.filePath = fileURL
                this.fileType = a.attachmentType
            }
            if (isNetworkAvailable())
                viewModel.editAssignmentWithAttachments(a.comment,  q)
            else {
                showLoading(false)
                toast(R.string.err_no_internet)
            }
        } else if (a.status == "3") {
            showLoading(false)
            a.showLoading(false)
            val r = StringPair().apply {
                first = fileURL
                second = a.attachmentType
            }
            attachments.add(r)
        } else {
            // Submits immediately with contentType fixed to "image", whatever the file is.
            // Arguments in Submission's order: assignmentId, content, contentPath, contentType,
            // lastUpdateTs (the submission time), parameterId, result, studentActivityId,
            // studentId, and no defaults.
            val submission = Submission(
                assignmentId.toInt(),
                fileName,
                fileURL,
                "image",
                UserProfile.formatTimestamp(Date()),
                "0",
                -99,
                0,
                ProfilePreferences.getStudentId(applicationContext),
                0
            )
            // When offline, loading is turned off and the Submission is dropped rather than
            // queued.
            if (isNetworkAvailable()) {
                viewModel.submit(submission)
            } else {
                showLoading(false)
                toast(R.string.err_no_internet)
            }
        }
    }

    /**
     * The progress indicator is not reset here; it stays as the last showLoading call left it.
     */
    override fun onUploadError(
        message: String
    ) { toast(message) }

    override fun showLoading(
        loading: Boolean
    ) {
        // Both branches look up the same commonProgress view from the activity layout.
        if (loading) findViewById<View>(R.id.commonProgress).show() else findViewById<View>(
            R.id.commonProgress
        ).hide()
    }

    override fun showMessage(
        @StringRes message: Int
    ) { toast(message) }

    /**
     * Registered only while the activity is started, so broadcasts sent while it is stopped do not
     * reach onUploadResult.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileUploadReceiver, mFileIntentFilter)
    }

    /**
     * Must stay paired with the registration in onStart; unregistering a receiver that was never
     * registered has no effect.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

}
