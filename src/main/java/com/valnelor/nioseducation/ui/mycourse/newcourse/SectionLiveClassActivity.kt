/*
 * Lists the live classes of the section whose id comes from the "id" intent extra. The list is
 * requested on every onStart when the network is available. The liveClassSection observer fills
 * SectionLiveClassAdapter, or shows a toast and leaves when the response is null or empty.
 * Clicking a class enqueues a LiveClassStatusWorker request built from a StudentContent record,
 * then opens the class's zoomJoinUrl with an ACTION_VIEW intent. The screen reuses the assignment
 * layout, which is why its list view is named assignmentList.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import app.ui.base2.ViewModelActivity
import app.coupon.ProfilePreferences
import app.course.data.CourseViewModel
import app.edu.client.ui.dashboard.SectionLiveClassAdapter
import app.mylibrary.data.StudentContent
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.garrilor.service.LiveClassStatusWorker
import kotlinx.android.synthetic.main.activity_section_assignment.*
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import java.util.Calendar

class SectionLiveClassActivity : ViewModelActivity<CourseViewModel>() {

    /**
     * Lazy, so the intent is read on first use; defaults to 0 when the extra is missing.
     */
    val sectionId by lazy { intent.getIntExtra("id", 0) }

    /**
     * Loading here rather than in initScreen repeats the request each time the screen becomes
     * visible again, for example after returning from the meeting.
     */
    override fun onStart() {
        super.onStart()
        if (isNetworkAvailable)
            viewModel.loadSectionLiveClasses(sectionId)
        else showMessage(R.string.err_no_internet)
    }

    override fun initScreen(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)

        viewModel.liveClassSection.observe(this, Observer {
            if (it == null || it.responseList.isEmpty()) showNoLiveClassFound()
            else liveClassAdapter.set(it.responseList)
        })

        setToolbarTitle("Live Classes")
        assignmentList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SectionLiveClassActivity)
            adapter = SectionLiveClassAdapter(itemClick = { meeting ->
                val workManager = WorkManager.getInstance(context.applicationContext)
                workManager.enqueue(
                    LiveClassStatusWorker.createStatusRequest(
                        createLiveClassRequest(this@SectionLiveClassActivity,
                            "${meeting.liveclassId}"
                        )
                    )
                )
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(meeting.zoomJoinUrl)))

            })
        }
    }

    // Status record handed to the worker when a live class is opened
    private fun createLiveClassRequest(context: Context, classId: String) = StudentContent().also {
        // contentStartTs is the current time in epoch milliseconds written as text. liveClassId
        // turns the string id back into an Int. The end timestamp, duration, status and file
        // fields get fixed values.
        val cal = Calendar.getInstance()
        it.studentId = ProfilePreferences.getStudentId(context)
        it.contentStartTs = "${cal.timeInMillis}"
        it.liveClassId = classId.toInt()
        it.lastUpdateId = ProfilePreferences.getStudentId(this)
        it.duration = 0
        it.status = "P"
        it.contentEndTs = "0"
        it.fileTypeId = ""
        it.contentPath = ""
        it.contentFileName = ""
    }

    override fun getLayoutResId(): Int = R.layout.activity_section_assignment

    override fun getMenuResId(): Int = 0

    override fun showLoading(loading: Boolean) {
        if (loading) progress_bar.show() else progress_bar.hide()
    }

    override fun showMessage(textId: Int) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show()
    }

    /**
     * A fresh cast of assignmentList.adapter on every read, valid because initScreen installs a
     * SectionLiveClassAdapter.
     */
    private val liveClassAdapter: SectionLiveClassAdapter
        get() = assignmentList.adapter as SectionLiveClassAdapter

    /**
     * Shows a toast, then calls onBackPressed so the user returns to the previous screen.
     */
    private fun showNoLiveClassFound() {
        Toast.makeText(this, "No Live Class Found", Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

}
