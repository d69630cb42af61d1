/*
 * Shows one assessment's attached file by turning the Assessment extra into a LibraryContent and
 * choosing a viewer from its content type. Images, video, doc and audio go straight into the
 * container, ppt opens in an outside app, and a pdf is queued with FileDownloadService and shown
 * from onSuccess once its local path arrives. initScreen builds the download receiver, which is
 * registered only between onStart and onStop, so initScreen must run before onStart. The Koin
 * service and repository modules stay loaded from before super.onCreate until onDestroy.
 */
package com.valnelor.nioseducation.ui.mylibrary

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.base2.BaseActivity
import app.di.DiModules
import app.media.viewer.AudioViewerFragment
import app.content.viewer.ContentFragment
import app.course.service.DownloadStatusReceiver
import app.library.content.AnswerSubmitListener
import app.library.content.CreateLibraryContentFragment
import app.library.content.ImageViewerFragment
import app.library.content.PdfContentFragment
import app.library.content.PlayerFragment
import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class StudentLibAssessmentActivity : BaseActivity(), AnswerSubmitListener, FileDownloadService.DownloadListener
{
    // Shared by initScreen and onSuccess; onSuccess overwrites its filePath with the downloaded
    // local path.
    private lateinit var content: LibraryContent
    private lateinit var mDownloadReciever: DownloadStatusReceiver
    private lateinit var mFileIntentFilter: IntentFilter

    override fun getLayoutResId(): Int = R.layout.common_container

    override fun getMenuResId(): Int = 0

    override fun initScreen(savedInstanceState: Bundle?)
    {
        // The receiver is given this activity, which implements
        // FileDownloadService.DownloadListener.
        mDownloadReciever = DownloadStatusReceiver(this)
        mFileIntentFilter = IntentFilter()
        // Only broadcasts with exactly this action reach the receiver.
        mFileIntentFilter.addAction("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD")

        // A missing extra throws here and crashes the screen.
        val assessment = intent.getParcelableExtra<Assessment>("assessment")!!
        // filePath is plain concatenation with no separator added, so "files/" and "a.pdf" give
        // "files/a.pdf"; a null desc becomes an empty string.
        content = LibraryContent(
            contentType = assessment.fileTypeId, id = assessment.assessmentId.toInt(), desc = assessment.desc.orEmpty(),
            teacherId = assessment.teacherId, filePath = assessment.contentFilePath + assessment.contentFileName,
            topicName = assessment.topicName, subjectName = assessment.subjectName, assessmentId = assessment.assessmentId
        )
        // On recreation the fragment manager restores the earlier fragment, so nothing is added
        // and no download is queued again; a null or empty type leaves the container empty with no
        // message.
        if (savedInstanceState == null)
        {
            if (!content.contentType.isNullOrEmpty())
            {
                val contentType = content.contentType!!
                // Case-insensitive substring checks where the first match wins, so "IMAGE/png"
                // opens the image viewer.
                if (contentType.contains("image", true))
                {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ImageViewerFragment.newInstance(content))
                        .commit()
                }
               else if (contentType.contains("video", true))
                {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, PlayerFragment.newInstance(content))
                        .commit()
                }
                else if (contentType.contains("pdf", true))
                {
                    // The PDF is downloaded first; the download callback then shows it.
                    FileDownloadService.enqueue(this, content.filePath!!, "", "pdf")
                }
                else if (contentType.contains("doc", true))
                {
                    // Unlike the other viewers this one goes on the back stack, so the first Back
                    // removes it before the activity is left.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ContentFragment.newInstance(contentType, content.filePath!!))
                        .addToBackStack(null)
                        .commit()
                }
                else if (contentType.contains("ppt", true))
                {
                    // This opens in an outside app using the full filePath.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse( content.filePath)))
                }
                else if (contentType.contains("audio", true))
                {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AudioViewerFragment.newInstance(content.filePath!!))
                        .commit()
                }
                else
                {
                    // Any other non-empty type, such as "zip", shows this message and closes the
                    // screen.
                    Toast.makeText(this, "File type not supported", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    override fun submitAnswer(content: LibraryContent)
    {
        // The assessment id goes in as an Int, or null when absent; the form is on the back stack
        // so Back returns to the viewer.
        val fragment = CreateLibraryContentFragment.newInstance(content.assessmentId?.toInt(), content.contentId)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed()
    {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // While the player is fullscreen, Back only leaves fullscreen; the next Back is handled
        // normally.
        if (fragment is PlayerFragment && fragment.isPortrait.not())
        {
            fragment.exitFullScreen()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Loaded before super.onCreate so anything resolved during it, including fragments
        // restored there, finds these definitions.
        loadKoinModules(listOf(DiModules.serviceModule, DiModules.repositoryModule))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy()
    {
        unloadKoinModules(listOf(DiModules.serviceModule, DiModules.repositoryModule))
        super.onDestroy()
    }

    override fun onSuccess(filePath: String)
    {
        content.filePath = filePath
        // The fragment receives content already carrying the local path.
        val fragment = PdfContentFragment.newInstance(content)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onError(msg: String)
    {
        // msg is not shown; the container stays empty and the screen stays open.
        Toast.makeText(this, "Unable to load pdf", Toast.LENGTH_SHORT).show()
    }

    override fun onStart()
    {
        super.onStart()
        // Registered with the filter built in initScreen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadReciever, mFileIntentFilter)
    }

    override fun onStop()
    {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDownloadReciever)
    }
}
