/*
 * Shows the assignments of one section, using the section id from the "id" intent extra and the
 * student id from ProfilePreferences. initScreen creates the view model, registers observers on
 * sectionAssignments and assignmentItem, and installs SectionAssignmentAdapter on assignmentList.
 * Only then does it start the load, and only when the network is available. Loaded items go from
 * sectionAssignments into the adapter. Clicking an item with a status opens
 * AssignmentDetailActivity at once. An item with an empty status is first passed to
 * assignAssignment, and its reply comes back through assignmentItem to open the same screen.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.ViewModelActivity
import app.edu.client.ui.assignment.data.model.Assignment
import app.coupon.ProfilePreferences
import app.course.data.CourseViewModel
import app.course.data.SectionAssignmentResponse
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.newassignement.detail.AssignmentDetailActivity
import kotlinx.android.synthetic.main.activity_section_assignment.*
import kotlinx.android.synthetic.main.item_incomplete_assignment.view.*
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import java.text.SimpleDateFormat

class SectionAssignmentListActivity : ViewModelActivity<CourseViewModel>() {
    override fun initScreen(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)

        setToolbarTitle("Assignments")
        // A null or empty response closes the screen through showNoAssignmentFound instead of
        // leaving an empty list on view.
        viewModel.sectionAssignments.observe(this, Observer {
            if (it == null || it.responseList.isEmpty()) showNoAssignmentFound()
            else assignmentAdapter.set(it.responseList)
        })

        // Receives the reply to assignAssignment from the click handler below. A non-null item
        // opens the detail screen with the same field mapping as a direct open. Fields that
        // AssignmentItem lacks get fixed values of 0, "" or "0", and result is turned into text
        // with a string template.
        viewModel.assignmentItem.observe(this, Observer {
            if (it != null) {
                startActivity(
                    AssignmentDetailActivity.newIntent(
                        this,
                        Assignment(
                           studentAssignmentId =  0,
                            status =  it.status,
                            submittedFiles =  "",
                            title =  it.assignmentTitle,
                            assignmentId =  it.assignmentId,
                            submittedFileType =  "",
                            submittedFileName =  it.studentFiles,
                            submittedComments =  "0",
                            assignmentFiles =  it.teacherFiles,
                            assignmentResult = "${it.result}",
                            assignmentTypeId =  "0",
                            examId = 0,
                            assignmentDate = it.lastUpdateTs,
                            assignmentRemark = it.resultRemarks
                        ), it.status
                    )
                )
            } else {
                Toast.makeText(this, "Can't open assignment this time", Toast.LENGTH_SHORT).show()
            }
        })

        // The assignmentAdapter property casts assignmentList.adapter back to
        // SectionAssignmentAdapter, so the observer above relies on this adapter being installed
        // here.
        assignmentList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SectionAssignmentListActivity)
            adapter = SectionAssignmentAdapter(itemClick = {
                // An assignment without a status is assigned first, otherwise opened directly
                if (it.status.isEmpty()) {
                    // The clicked item is passed along with both ids, and the outcome reaches the
                    // assignmentItem observer rather than this lambda.
                    viewModel.assignAssignment(ProfilePreferences.getStudentId(this@SectionAssignmentListActivity), it.assignmentId, it)
                }else
                    startActivity(
                        AssignmentDetailActivity.newIntent(
                            this@SectionAssignmentListActivity,
                            Assignment(
                                studentAssignmentId =  0,
                                status =  it.status,
                                submittedFiles =  "",
                                title =  it.assignmentTitle,
                                assignmentId =  it.assignmentId,
                                submittedFileType =  "",
                                submittedFileName =  it.studentFiles,
                                submittedComments =  "0",
                                assignmentFiles =  it.teacherFiles,
                                assignmentResult = "${it.result}",
                                assignmentTypeId =  "0",
                                examId = 0,
                                assignmentDate = it.lastUpdateTs,
                                assignmentRemark = it.resultRemarks
                            ), it.status
                        )
                    )

            })
        }

        // The load starts after the observers and the adapter are in place. A missing "id" extra
        // falls back to 0. Without a network only a toast appears, and the list stays empty.
        if (isNetworkAvailable) viewModel.loadAssignmentById(
            intent.getIntExtra("id", 0),
            ProfilePreferences.getStudentId(this)
        )
        else showMessage(R.string.err_no_internet)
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
     * Nothing is stored here: each read casts whatever adapter assignmentList holds at that
     * moment.
     */
    private val assignmentAdapter: SectionAssignmentAdapter
        get() = assignmentList.adapter as SectionAssignmentAdapter

    /**
     * The toast is followed by onBackPressed, so an empty section sends the user back to the
     * previous screen.
     */
    private fun showNoAssignmentFound() {
        Toast.makeText(this, "No Assignment Found", Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    /**
     * data is the adapter's own list. itemClick is handed to every view holder so that bound rows
     * can report clicks.
     */
    class SectionAssignmentAdapter(
        val data: ArrayList<SectionAssignmentResponse.AssignmentItem> = ArrayList(),
        val itemClick: (SectionAssignmentResponse.AssignmentItem) -> Unit
    ) : RecyclerView.Adapter<SectionAssignmentAdapter.AssignmentViewHolder>() {

        /**
         * Replaces the whole content: clear then addAll copies the references from mData into
         * data, so later changes to mData do not reach the adapter, and notifyDataSetChanged
         * redraws every row.
         */
        fun set(mData: List<SectionAssignmentResponse.AssignmentItem>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
            val item = data[position]

            holder.itemView.run {
                incomAssignmentTitle.text = item.assignmentTitle
                incomAssignedBy.hide()
                // lastUpdateTs is cut at the first "T" and only the part before it is parsed as
                // yyyy-MM-dd. Then it is shown as two-digit day, short month name and four-digit
                // year, so a value shaped yyyy-MM-ddTHH:mm:ss displays as "dd MMM yyyy".
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd").parse(item.lastUpdateTs.split("T")[0])
                val day = DateFormat.format("dd", sdf) as String
                val month = DateFormat.format("MMM", sdf) as String
                val year = DateFormat.format("yyyy", sdf) as String
                incomAssignmentDate.text = "$day $month $year"
                // The label depends only on whether teacherFiles is empty, not on its content.
                incomAssignmentContentType.text =
                    if (item.teacherFiles.isEmpty()) "No Attachment" else "Attachment"
            }
            // The listener is set again on every bind, so it captures the item now at this
            // position rather than one from an earlier bind of a recycled view.
            holder.itemView.setOnClickListener { holder.itemClick(item) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentViewHolder {
            return AssignmentViewHolder(
                parent.inflate(R.layout.item_incomplete_assignment),
                itemClick
            )
        }

        override fun getItemCount(): Int = data.size

        /**
         * Holds only the click lambda; the row's views are reached through synthetic properties on
         * itemView.
         */
        class AssignmentViewHolder(
            v: View,
            val itemClick: (SectionAssignmentResponse.AssignmentItem) -> Unit
        ) : RecyclerView.ViewHolder(v)
    }

}
