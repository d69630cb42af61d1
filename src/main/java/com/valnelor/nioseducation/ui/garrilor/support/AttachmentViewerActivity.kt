/*
 * Shows one attachment, given by a URL and an optional type string, by opening another screen or a
 * viewer fragment. createIntent stores the URL, type and content id as extras, and initScreen
 * reads them back. initScreen first maps the type, or failing that the URL, onto one category
 * word. A PDF then goes to PdfViewerActivity, and the externally opened types go to an ACTION_VIEW
 * intent; in both cases this activity finishes. Images, video, audio and documents instead go into
 * a container sized to 90% of the screen width and 70% of its height.
 */
package com.valnelor.nioseducation.ui.garrilor.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import app.ui.base2.BaseActivity
import app.content.viewer.ContentFragment
import app.media.viewer.AudioViewerFragment
import app.media.viewer.ImageViewerFragment
import app.media.viewer.VideoPlayerFragment
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity
import org.jetbrains.anko.internals.AnkoInternals

class AttachmentViewerActivity : BaseActivity() {
    companion object {
        const val PARAM_ATTACHMENT_TYPE = "attachment_type"
        const val PARAM_ATTACHMENT_URL = "attachment_url"

        const val PARAM_content_id = "content_Id"

        /**
         * The three extras use the companion keys, and initScreen reads them back under the same
         * keys; the content id is only passed on to the video fragment.
         */
        fun createIntent(context: Context, url: String, mimeType: String, contentId: String): Intent {
            return AnkoInternals.createIntent(
                context,
                AttachmentViewerActivity::class.java,
                arrayOf(
                    PARAM_ATTACHMENT_URL to url,
                    PARAM_ATTACHMENT_TYPE to mimeType,
                    PARAM_content_id to contentId
                )
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_attachment
    override fun getMenuResId(): Int = 0

    override fun initScreen(bundle: Bundle?) {
        var contentType = intent.getStringExtra(PARAM_ATTACHMENT_TYPE)
        val contentUrl = intent.getStringExtra(PARAM_ATTACHMENT_URL)

        val contentId = intent.getStringExtra(PARAM_content_id)

        // Only the URL is required. A null or empty type is inferred from the URL below.
        if (contentUrl.isNullOrEmpty()) {
            throw RuntimeException("Invalid parameters [$contentType, $contentUrl]")
        }

        // The extensions are tried in order and the first match wins. "notes.pptx" gives "ppt",
        // and ".docx" also contains ".doc", so both give "doc". With no match a null type stays
        // null and opens externally, while an empty type stays empty, reaches the fragment branch
        // and ends in the unsupported toast.
        contentType = if (contentType.isNullOrEmpty()) {
            when {
                contentUrl?.contains(".jpeg")==true || contentUrl?.contains(".jpg") ==true || contentUrl?.contains(".png")==true -> {
                    "image"
                }
                contentUrl?.contains(".pptx")==true || contentUrl?.contains(".ppt")==true || contentUrl?.contains("application/vnd.ms-powerpoint")==true -> {
                    "ppt"
                }
                contentUrl?.contains(".docx")==true || contentUrl?.contains(".doc") ==true-> {
                    "doc"
                }

                contentUrl?.contains(".pdf")==true -> {
                    "pdf"
                }
                contentUrl?.contains(".mp3")==true || contentUrl?.contains(".wav")==true -> {
                    "audio"
                }
                contentUrl?.contains(".mp4")==true -> {
                    "video"
                }
                else -> contentType
            }

        } else {
            // Here the match runs on the given type without dots, so "image/png" becomes "image",
            // "application/pdf" becomes "pdf" and "video/mp4" becomes "video". Unmatched values
            // such as "youtube" or "drive" pass through unchanged.
            when {
                contentType?.contains("jpeg")==true || contentType?.contains("jpg") ==true || contentType?.contains("png")==true -> {
                    "image"
                }
                contentType?.contains("pptx")==true || contentType?.contains("ppt")==true || contentType?.contains("application/vnd.ms-powerpoint")==true -> {
                    "ppt"
                }
                contentType?.contains("docx")==true || contentType?.contains("doc") ==true-> {
                    "doc"
                }

                contentType?.contains("pdf")==true -> {
                    "pdf"
                }
                contentType?.contains("mp3")==true || contentType?.contains("wav")==true -> {
                    "audio"
                }
                contentType?.contains("mp4")==true -> {
                    "video"
                }
                else -> contentType
            }
        }
        // A PDF goes to the PDF viewer, as the callers send one
        if (contentType == "pdf") {
            // The second argument is always an empty string. Finishing here means Back returns to
            // the caller, not to this empty screen.
            startActivity(PdfViewerActivity.createIntent(this, contentUrl, ""))
            finish()
        // Unknown types and links that cannot be shown inline are opened externally
        } else if (contentType == null || contentType == "youtube" || contentType == "drive"
            || contentType == "ppt" || contentType == "application/vnd.ms-powerpoint") {
            val fUrl=contentUrl?.replace("http://","https://")
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fUrl))
            startActivity(browserIntent)
            finish()
        } else {
            // The type is normalized by now, so "ppt" never gets here. The contains checks ignore
            // case, and a "doc" type passes itself on to ContentFragment.
            val attachViewFragment = when {
                contentType?.contains("image", true) == true -> {
                    val fUrl=contentUrl?.replace("http://","https://")
                    ImageViewerFragment.newInstance(fUrl.toString())
                }
                contentType?.contains("video", true) == true -> {
                    val fUrl=contentUrl?.replace("http://","https://")
                    VideoPlayerFragment.newInstance(fUrl.toString(),contentId)
                }
                contentType?.contains("audio", true) == true -> {
                    val fUrl=contentUrl?.replace("http://","https://")
                    AudioViewerFragment.newInstance(fUrl.toString())
                }
                contentType?.contains("doc", true) == true -> {
                    val fUrl=contentUrl?.replace("http://","https://")
                    ContentFragment.newInstance(contentType, fUrl.toString() )
                }
                else -> null
            }
            val frameLayout=findViewById<FrameLayout>(R.id.attachment_container)
            val params=frameLayout.layoutParams as FrameLayout.LayoutParams
            // On a 1080×2000 pixel display the container becomes 1400 px high and 972 px wide.
            // These are the same ratios that onCreate applies to the window.
            val height = (resources.displayMetrics.heightPixels * 0.70).toInt()
            params.height=height
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            params.width=width
            frameLayout.layoutParams=params
            if (attachViewFragment != null) {
                // On recreation (the video's full screen turns the screen) the viewer is restored
                if (bundle == null) supportFragmentManager.beginTransaction()
                    .add(R.id.attachment_container, attachViewFragment)
                    .commit()
            } else {
                // The activity stays open with an empty container, so the user leaves through the
                // close button.
                Toast.makeText(this, "Attachment type not supported", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        findViewById<ImageButton>(R.id.imgBtnCloseAttachment).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is given its 90% by 70% size before super.onCreate runs.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.70).toInt()
        window.setLayout(width, height)
        super.onCreate(savedInstanceState)

    }


}
