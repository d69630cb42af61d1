/*
 * Shows a list of library content, lets the user narrow it by board and class, and turns a picked
 * item into a new assignment. Loading starts in onStart and again from the companion search, which
 * is triggered by the filter dialog's apply handler. The presenter answers through the ContentView
 * callbacks. showContents fills the shared ContentAdapter list. An item tap stores selectedContent
 * and requests its file. showFile then asks for confirmation and sends an AssignmentCreate, and
 * onAssignmentCreated returns RESULT_OK and closes the screen. Every presenter call builds a fresh
 * ContentPresenterImpl instead of reusing the one from getPresenter.
 */
package com.valnelor.nioseducation.ui.assignment.creamsoncontent

import app.registration.UserProfile
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.snackbar.Snackbar
import com.valnelor.nioseducation.R
import com.bumptech.glide.Glide
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import kotlin.jvm.internal.Ref
import app.ui.base2.PresenterActivity
import app.ui.mvp.BasePresenter
import app.assignment2.AssignmentCreate
import app.assignment2.Content
import app.assignment.brasaren.presenter.CategorySelectedListener
import app.assignment.brasaren.presenter.ContentPresenterImpl
import app.assignment.brasaren.presenter.ContentView
import app.assignment.brasaren.presenter.SearchDialogHandler
import app.assignment.ContentDetail
import app.assignment.ContentResponse
import app.coupon.ProfilePreferences
import app.board.dialog.RegistrationView
import timber.log.Timber
import java.util.Date

/**
 * Shows the content library, lets the user filter it by board and class,
 * and creates a new assignment from the selected content.
 */
class BrasarenContentActivity : PresenterActivity<BasePresenter>(), ContentView {

    /**
     * One indefinite snackbar is kept here so showSnackbar can reuse it and showContents can
     * dismiss it once results arrive.
     */
    @JvmField
    var snackbar: Snackbar? = null
    /**
     * Set by the item click before the file request, and read later in showFile for the dialog
     * text and the assignment's contentMasterId.
     */
    @JvmField
    var selectedContent: Content? = null
    @JvmField
    var classFilter: String? = null
    @JvmField
    var boardFilter: String? = null

    override fun initScreen(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.contentToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val lblContentTitle = findViewById<TextView>(R.id.lblContentTitle)
        lblContentTitle.text = "NIOS Education Library"
        val contentList = findViewById<RecyclerView>(R.id.brasarenContentList)
        contentList.setHasFixedSize(true)
        contentList.layoutManager = LinearLayoutManager(this)
        contentList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The click lambda is the only path to loadFile, so showFile always follows a tap that has
        // already set selectedContent.
        val contentAdapter = ContentAdapter(this, itemClick = { content: Content ->
            selectedContent = content
            val progressBar = findViewById<ProgressBar>(R.id.contentProgressBar)
            progressBar.show()
            if (isNetworkAvailable()) {
                // The content id is sent as a string; its toString output is what the presenter
                // receives.
                ContentPresenterImpl(this).loadFile(content.contentMasterId.toString())
            } else {
                Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
            }
        })
        contentList.adapter = contentAdapter
    }

    override fun getLayoutResId(): Int = R.layout.activity_brasaren_content

    override fun getMenuResId(): Int = R.menu.menu_brasaren_content

    override fun getPresenter(): BasePresenter = ContentPresenterImpl(this)

    public override fun onStart() {
        super.onStart()
        if (isNetworkAvailable()) {
            // Runs on every start, so coming back to the screen replaces any filtered list with
            // the full one ("0", "0" is the same pair search uses for all content).
            ContentPresenterImpl(this).loadContent("0", "0")
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hiding only removes the loader layout; showContents decides what the empty or full state
     * looks like afterwards.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.contentLoaderLayout).show()
            findViewById<View>(R.id.contentEmptyMessage).hide()
            findViewById<View>(R.id.contentProgressBar).show()
        } else {
            findViewById<View>(R.id.contentLoaderLayout).hide()
        }
    }

    override fun showMessage(@StringRes res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only a "success" status is handled, and one confirm dialog is built for each ContentDetail.
     * So two entries open two stacked dialogs, and an empty list opens none.
     */
    override fun showFile(contentResponse: ContentResponse) {
        if (contentResponse.attributes.status == "success") {
            contentResponse.responseList.forEach({ responseList: ContentDetail ->
                val dialog = MaterialDialog(this)
                dialog.title(null, "Confirm")
                dialog.message(null, "Do you want to create " + selectedContent?.contentMasterName + " as new assignment?", false)
                dialog.positiveButton(R.string.ok, null, { materialDialog: MaterialDialog ->
                    val assignment = AssignmentCreate()
                    assignment.teacherId = ProfilePreferences.getStudentId(this).toString()
                    // With a nullable receiver, toString yields the text "null" when no item was
                    // selected.
                    assignment.contentMasterId = this@BrasarenContentActivity.selectedContent?.contentMasterId.toString()
                    // The path is joined without separators added beyond the dot, e.g. "docs/" +
                    // "lesson1" + "." + "pdf" gives "docs/lesson1.pdf", so filePath must carry its
                    // own trailing slash.
                    assignment.contentPath = responseList.filePath + responseList.fileName + "." + responseList.fileExtension
                    assignment.contentFileType = responseList.fileType
                    assignment.title = responseList.fileName
                    assignment.assignmentType = responseList.fileType
                    // Both teacherId and lastUpdateId come from the same stored id, so the creator
                    // and the last updater are the same user.
                    assignment.lastUpdateId = ProfilePreferences.getStudentId(this).toString()
                    assignment.lastUpdateTimestamp = UserProfile.formatTimestamp(Date())

                    if (isNetworkAvailable()) {
                        ContentPresenterImpl(this).create(assignment)
                    } else {
                        Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
                    }
                    // The dialog closes whether or not the create request was sent.
                    materialDialog.dismiss()
                })
                dialog.negativeButton(R.string.cancel, null, { materialDialog: MaterialDialog -> materialDialog.dismiss() })
                dialog.show()
            }
            )
        }
    }

    /**
     * Any pending "Searching..." snackbar is cleared first, because a result has now arrived.
     */
    override fun showContents(contents: MutableList<Content>) {
        snackbar?.dismiss()
        // On an empty result, the loader layout is reused as an empty state: its progress bar is
        // hidden and the message text is filled in.
        if (contents.isEmpty()) {
            findViewById<View>(R.id.brasarenContentList).hide()
            findViewById<View>(R.id.contentLoaderLayout).show()
            findViewById<View>(R.id.contentProgressBar).hide()
            findViewById<View>(R.id.contentEmptyMessage).show()
            (findViewById<TextView>(R.id.contentEmptyMessage)).text = getString(R.string.err_no_brasaren_content)
        } else {
            findViewById<View>(R.id.contentLoaderLayout).hide()
            findViewById<View>(R.id.brasarenContentList).show()
            // The cast relies on initScreen having installed a ContentAdapter. The list is changed
            // in place rather than replaced, because the adapter keeps the same list object.
            val contentAdapter = (findViewById<RecyclerView>(R.id.brasarenContentList).adapter as ContentAdapter)
            contentAdapter.contents.clear()
            contentAdapter.contents.addAll(contents)
            contentAdapter.notifyDataSetChanged()
            Toast.makeText(this, contents.size.toString() + " content found", Toast.LENGTH_SHORT).show()
            title = getString(R.string.activity_title_brasaren_content)
        }
    }

    override fun onAssignmentCreated() {
        findViewById<View>(R.id.contentProgressBar).hide()
        // The result is set before finish so that the calling screen can see that an assignment
        // was made.
        setResult(Activity.RESULT_OK)
        Toast.makeText(this, "Successfully created", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            val dialog = MaterialDialog(this@BrasarenContentActivity)
            dialog.title(R.string.dialog_title_filter, null)
            val dialogCustomView = dialog.customView(R.layout.dialog_brasaren_content_filter_view)
            val view = dialogCustomView.getCustomView()
            // Board names come from RegistrationView's shared list; class items start empty and
            // are handed to CategorySelectedListener along with the class spinner.
            val boardItems = RegistrationView.Companion.boardNames
            val classItems = arrayListOf<String>()
            val boardSpinner = view!!.findViewById<Spinner>(R.id.spinner_board)
            val classSpinner = view.findViewById<Spinner>(R.id.spinner_class)
            val boardSpinnerAdapter = ArrayAdapter<String>(this@BrasarenContentActivity, android.R.layout.simple_spinner_dropdown_item, boardItems)
            boardSpinner.adapter = boardSpinnerAdapter
            // Both lists are wrapped in Ref.ObjectRef holders, which is the form the listener's
            // constructor takes.
            boardSpinner.onItemSelectedListener = CategorySelectedListener(Ref.ObjectRef<Any>().also { it.element = classItems }, Ref.ObjectRef<Any>().also { it.element = boardItems }, classSpinner, this@BrasarenContentActivity)
            // Apply is handled by SearchDialogHandler, which holds this activity.
            dialogCustomView.positiveButton(R.string.action_apply, null, SearchDialogHandler(this@BrasarenContentActivity))

            dialogCustomView.negativeButton(R.string.cancel, null, null)
            dialog.show()
            // Returning true marks the filter item as handled; other items fall through to the
            // superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The snackbar is created once against the content list and then only re-texted, so at most
     * one is on screen. It is dismissed before the text changes and shown again afterwards.
     */
    fun showSnackbar(message: String) {
        snackbar?.dismiss()
        if (snackbar == null) {
            snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.brasarenContentList), message, Snackbar.LENGTH_INDEFINITE)
        } else {
            snackbar?.setText(message)
        }
        snackbar?.show()
    }

    /**
     * The contents list is owned by the adapter but filled from outside by showContents. Taps are
     * passed out through itemClick, which each ViewHolder also carries.
     */
    class ContentAdapter(ctx: Context, val contents: ArrayList<Content> = arrayListOf(), val itemClick: (Content) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ContentViewHolder(v: View, val itemClick: (Content) -> Unit) : RecyclerView.ViewHolder(v)

        /**
         * This pixel size is used for both width and height in Glide's override, so every
         * thumbnail is decoded as a square before centerCrop.
         */
        val itemSize = ctx.resources.getDimensionPixelSize(R.dimen._50sdp)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contentViewHolder = holder as (BrasarenContentActivity.ContentAdapter.ContentViewHolder)
            val contentItem = contents[position]
            contentViewHolder.itemView.findViewById<TextView>(R.id.lblContentName).text = contentItem.contentMasterName
            (Glide.with(contentViewHolder.itemView)
                .load(contentItem.contentImagePath)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .override(itemSize, itemSize)
                .centerCrop())
                .into(contentViewHolder.itemView.findViewById<ImageView>(R.id.imgContentAvatar))
            /**
             * The listener is set again on each bind and captures that position's item, so a
             * recycled view always reports the item it currently shows.
             */
            contentViewHolder.itemView.setOnClickListener({ view: View ->
                contentViewHolder.itemClick(contentItem)
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ContentViewHolder(parent.inflate(R.layout.item_brasaren_content), itemClick = itemClick)

        override fun getItemCount(): Int = contents.size
    }

    companion object {

        @JvmStatic
        public fun search(activity: BrasarenContentActivity, classFilter: String, boardFilter: String) {
            Timber.d("Searching content for [Class:$classFilter] [Board:$boardFilter]")
            if (classFilter.isEmpty() && boardFilter.isEmpty()) {
                // In this branch the load is started before the snackbar is shown, while the
                // filtered branch sets the subtitle first. In both cases showContents later
                // dismisses the snackbar.
                ContentPresenterImpl(activity).loadContent("0", "0")
                activity.showSnackbar("Searching all content...")
                activity.findViewById<TextView>(R.id.lblContentSubTitle).text = "All content"
            } else if (classFilter.isNotEmpty() && boardFilter.isNotEmpty()) {
                ContentPresenterImpl(activity).loadContent(classFilter, boardFilter)
                activity.findViewById<TextView>(R.id.lblContentSubTitle).text = "Board - $boardFilter, Class - $classFilter"
                activity.showSnackbar("Searching content for class $classFilter $boardFilter board")
            } else {
                if (classFilter.isEmpty()) {
                    Toast.makeText(activity, "Class cannot be empty", Toast.LENGTH_SHORT).show()
                }
                if (boardFilter.isEmpty()) {
                    Toast.makeText(activity, "Board cannot be empty", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
