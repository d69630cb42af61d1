/*
 * Shows one library item as a zoomable image under a title bar with submit-answer and take-test
 * buttons. The item comes in the arguments bundle built by newInstance and is read in onCreate,
 * and the host activity must implement ContentViewerCallback, which gets the item when submit is
 * pressed. Assessments from the shared view model are copied into two parallel lists that feed the
 * take-test dialog and AssessmentSelectedHandler. Glide loads the image path into one custom
 * target that swaps the progress bar for the image, and each start and stop enqueues a tracking
 * work request timed from creation.
 */
package app.library.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.os.bundleOf;
import androidx.core.text.toSpanned;
import androidx.lifecycle.Observer;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.listItems;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mylibrary.service.LibraryContentStatusWorker;

import app.coupon.ProfilePreferences;
import app.mylibrary.data.Assessment;
import app.mylibrary.data.LibraryContent;
import app.mylibrary.data.LibraryViewModel;
import app.network.api.tracking.ContentTrackingRequest;
import app.resource.Resource;
import app.resource.Resource.Success;
import app.ui.base3.BaseFragment;
import app.util.hide;
import app.util.show;
import app.util.showToast;

import org.koin.androidx.viewmodel.ext.android.getViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

class ImageViewerFragment : BaseFragment() {

    /**
     * Set in onCreate from the arguments; reading it before then throws because it is lateinit.
     */
    internal lateinit var libraryContent: LibraryContent
    /**
     * Maps view ids to found views; made on first lookup and emptied when the view is destroyed,
     * so views of an old layout are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Unsynchronized lazy; first read in onActivityCreated, on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LibraryViewModel>()
    }
    private val assessmentTitles = ArrayList<String>()
    private var listener: ContentViewerCallback? = null
    /**
     * Set once in onCreate, so every report measures from creation, not from the latest onStart.
     */
    private var startTimeMillis: Long = 0

    override fun getMenuResId(): Int = 0
    override fun getLayoutResId(): Int = R.layout.fragment_image_viewer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cal = Calendar.getInstance()
        startTimeMillis = cal.timeInMillis
        // Both !! throw if the fragment was not built through newInstance or the key holds no
        // content.
        libraryContent = arguments!!.getParcelable("com.valnelor.nioseducation:BUNDLE_EXTRA_CONTENT")!!
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity without the callback fails at attach time instead of on the first submit
        // click.
        if (context is ContentViewerCallback)
            listener = context
        else
            throw RuntimeException("$context must implement IStudentSubmitAnswer")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view's lifecycle, so updates stop arriving after onDestroyView.
        viewModel.contentAssessments.observe(viewLifecycleOwner, assessmentsObserver)
    }

    /**
     * Index-aligned with assessmentTitles; AssessmentSelectedHandler reads it with the dialog's
     * position.
     */
    internal val contentAssessments = ArrayList<Assessment>()

    private val assessmentsObserver = Observer<Resource< List<Assessment>>> {
        // Only Success replaces the lists; any other state leaves the previous assessments in
        // place.
        when (it) {
            is Success -> {
                contentAssessments.clear()
                contentAssessments.addAll(it.data)
                assessmentTitles.clear()
                // A null description becomes an empty title rather than being dropped, keeping
                // both lists the same length and order.
                assessmentTitles.addAll(contentAssessments.map { it.desc ?: "" })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the load still bound to imageTarget before the request manager is told to shut
        // down.
        Glide.with(this).clear(imageTarget)
        Glide.with(this).onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the submit click, which calls through listener?., does nothing after detach.
        listener = null
    }

    override fun onViewCleared() {
        viewCache?.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and stop, so one viewing can enqueue several reports.
        reportStatus()
        Glide.with(this).onStart()
    }

    override fun onStop() {
        super.onStop()
        reportStatus()
        Glide.with(this).onStop()
    }

    /**
     * Report tracking data
     */
    private fun reportStatus() {

        val workManager = WorkManager.getInstance()
        val cal = Calendar.getInstance()
        val contentTrackingRequest = ContentTrackingRequest().apply {
            contentId = libraryContent.contentId
            // activity!! needs the fragment attached, which holds between onStart and onStop.
            studentId = ProfilePreferences.getStudentId(activity!!)
            contentStartTs = "$startTimeMillis"
            contentEndTs = "${cal.timeInMillis}"
            // Example: created at 10,000 ms and stopped at 70,000 ms gives duration 60000, with
            // start and end sent as those numbers in text.
            duration = (cal.timeInMillis - startTimeMillis).toInt()
            fileTypeId = libraryContent.fileTypeId
            status = "C"
            contentFileName = libraryContent.fileName
            contentPath = libraryContent.path
            lastUpdateId = ProfilePreferences.getStudentId(activity!!)
        }
        // The request is handed to WorkManager rather than sent from the fragment.
        workManager.enqueue(LibraryContentStatusWorker.createWorkRequest(contentTrackingRequest))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.imageViewerTitleBar) as LinearLayout).show()
        (findCachedView(R.id.cardImageReply) as MaterialCardView).hide()
        (findCachedView(R.id.imageViewerSubmitAnswer) as MaterialButton).setOnClickListener({
            listener?.submitAnswer(libraryContent)
        })
        (findCachedView(R.id.imgBtnCloseImageViewer) as ImageButton).setOnClickListener({
            activity?.onBackPressed()
        })

        (findCachedView(R.id.imageViewerTitle) as TextView).text = SpannableStringBuilder().apply {
            append(libraryContent.fileName)
            append("\n")
            // start marks the offset after the newline, so the 0.7 size span covers only the
            // category line; for fileName "Map" start is 4.
            val start = length
            val sizeSpan: kotlin.Any = RelativeSizeSpan(0.7f)
            append("${libraryContent.category} | ${libraryContent.subCategory}")
            setSpan(sizeSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpanned()


        (findCachedView(R.id.imageViewerTakeTest) as MaterialButton).setOnClickListener {
            // The dialog opens only once the observer has delivered at least one assessment.
            if (contentAssessments.isNotEmpty()) {
                MaterialDialog(context!!).apply {
                    title(R.string.dialog_title_select_assessment)
                    // With waitForPositiveButton false, a tap calls the handler at once.
                    listItems(items = assessmentTitles, waitForPositiveButton = false, selection = AssessmentSelectedHandler(this@ImageViewerFragment))
                    negativeButton(R.string.cancel)
                    show()
                }
            } else {
                showToast(this, "No assessment found")
            }
        }

        (findCachedView(R.id.imgBtnShowHistory) as MaterialButton).setOnClickListener {
            showToast(this, "No history found")
        }

        (findCachedView(R.id.imageViewerProgressBar) as ProgressBar).show()
        // The progress bar shown just before stays until imageTarget reports success or failure.
        Glide.with(this)
                .asBitmap()
                .load(libraryContent.path)
                .into(imageTarget)
    }

    /**
     * One target for the fragment's life, so onDestroy can clear the same load that onViewCreated
     * started.
     */
    private val imageTarget: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            (findCachedView(R.id.imageViewerProgressBar) as ProgressBar).hide()
            showToast(this@ImageViewerFragment, "Unable to load image")
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            (findCachedView(R.id.imageViewerProgressBar) as ProgressBar).hide()
            (findCachedView(R.id.imgSuggestion) as SubsamplingScaleImageView).setImage(ImageSource.bitmap(resource))
        }
    }

    /**
     * Returns null while no view exists; a null lookup result is stored but treated as a miss, so
     * that id is searched again next time.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cachedView = viewCache!![viewId]
        if (cachedView != null) {
            return cachedView
        }
        val view = view ?: return null


        val viewToCache = view.findViewById<View>(viewId)
        viewCache!![viewId] = viewToCache
        return viewToCache
    }


    companion object {
        /**
         * Stores the content under the same key onCreate reads; the two strings must match.
         */
        fun newInstance(content: LibraryContent) = ImageViewerFragment().apply {
            arguments = bundleOf("com.valnelor.nioseducation:BUNDLE_EXTRA_CONTENT" to content)
        }
    }
}
