/*
 * Shows a library item passed as a LibraryContent extra, choosing a viewer from its content type
 * with the same substring checks as the assessment screen, except that ppt is tested before doc.
 * Images, video, doc and audio go straight into the container, ppt is handed to an outside app,
 * and a pdf is queued with FileDownloadService and shown only when onSuccess delivers its local
 * path. The answer form opened from here always gets 0 as its first argument.
 */
package com.valnelor.nioseducation.ui.mylibrary

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.course.service.DownloadStatusReceiver
import app.ui.base2.BaseActivity
import app.media.viewer.AudioViewerFragment
import app.content.viewer.ContentFragment
import app.library.content.AnswerSubmitListener
import app.library.content.CreateLibraryContentFragment
import app.library.content.ImageViewerFragment
import app.library.content.PdfContentFragment
import app.library.content.PlayerFragment
import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService

class StudentLibContentMediaActivity : BaseActivity(), AnswerSubmitListener, FileDownloadService.DownloadListener
{
    // Set in initScreen; onSuccess later swaps its filePath for the downloaded local path.
    private lateinit var content: LibraryContent
    // Built once at field initialization with this activity as listener, then registered again on
    // each onStart.
    private val mDownloadReceiver = DownloadStatusReceiver(this)

    override fun getLayoutResId(): Int = R.layout.common_container

    override fun getMenuResId(): Int = 0

    override fun initScreen(savedInstanceState: Bundle?)
    {
        // A missing extra throws here.
        content = intent.getParcelableExtra<LibraryContent>("content")!!
        // Only on first creation; after recreation the restored fragment is kept and no download
        // is queued again, while a null or empty type adds nothing and shows no message.
        if (savedInstanceState == null)
        {
            if (!content.contentType.isNullOrEmpty())
            {
                val contentType = content.contentType!!
                // Case-insensitive substring tests where the first match wins, so "video/mp4"
                // opens the player.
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
                else if (contentType.contains("ppt", true))
                {
                    val fileUri = Uri.parse(content.filePath)
                    val intent = Intent(Intent.ACTION_VIEW, fileUri)
                    // startActivity throws if no installed app handles this view intent.
                    startActivity(intent)
                }
                else if (contentType.contains("doc", true))
                {
                    // Added to the back stack, unlike the other viewers, so the first Back removes
                    // this fragment before the activity is left.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ContentFragment.newInstance(contentType, content.filePath!!))
                        .addToBackStack(null)
                        .commit()
                }
                else if (contentType.contains("audio", true))
                {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, AudioViewerFragment.newInstance(content.filePath!!))
                        .commit()
                }
                else
                {
                    // Any other type, such as "zip", gets this message and the screen closes.
                    Toast.makeText(this, "File type not supported", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    override fun submitAnswer(content: LibraryContent)
    {
        // Passes 0 with the content's own id; the form is on the back stack so Back returns to the
        // viewer.
        val fragment = CreateLibraryContentFragment.newInstance(0, content.contentId)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed()
    {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // In fullscreen, Back only restores the portrait player and stops there.
        if (fragment is PlayerFragment && fragment.isPortrait.not())
        {
            fragment.exitFullScreen()
            return
        }
        super.onBackPressed()
    }

    override fun onSuccess(filePath: String)
    {
        content.filePath = filePath
        val fragment = PdfContentFragment.newInstance(content)
        // Replaces the empty container without a back-stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onError(msg: String)
    {
        // msg is ignored and nothing in this screen queues the download again, so the container
        // stays empty.
        Toast.makeText(this, "Unable to load this pdf, please try again", Toast.LENGTH_SHORT).show()
    }

    // The download's result reaches onSuccess or onError only while the screen is started.
    override fun onStart()
    {
        super.onStart()
        // A new filter is built on each start; its action must match the one the download side
        // broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadReceiver, IntentFilter("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD"))
    }

    override fun onStop()
    {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDownloadReceiver)
    }
}
