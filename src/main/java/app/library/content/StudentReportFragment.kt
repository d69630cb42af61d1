/*
 * Shows a report for one assessment: its description, subject and topic, how many students were
 * assigned and how many completed it, and a list of those students. onCreate reads the assessment
 * from the fragment arguments. onViewCreated then installs the list adapter and, when the network
 * is available, writes the assessment id into the view model's request value. The view model's
 * assessmentDetails result is observed for the view's lifetime: a failure or an empty list swaps
 * the list for a message with an icon, while a non-empty list refreshes the counts and the rows.
 * Tapping a completed student's row hands the record and the assessment to the host through
 * ContentSelectedListener, which onAttach requires the host context to implement.
 */
package app.library.content

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryViewModel
import app.network.api.student.StudentDetailsResponse
import app.network.api.student.StudentRecord
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setDrawable
import app.util.show
import app.util.showToast
import com.google.android.material.card.MaterialCardView
import com.valnelor.nioseducation.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StudentReportFragment : BaseFragment() {

    override fun getMenuResId(): Int = 0
    override fun getLayoutResId(): Int = R.layout.studentreport

    override fun onViewCleared() {}

    /**
     * Resolved through Koin on first use; NONE skips locking, so it should only be read from the
     * main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LibraryViewModel>()
    }

    /**
     * Set in onAttach and cleared in onDestroy; every call goes through ?. so a tap after clearing
     * does nothing.
     */
    private var listener: ContentSelectedListener? = null
    /**
     * Filled in onCreate; onViewCreated and the observer read it later, and any read before
     * onCreate throws.
     */
    private lateinit var assessment: Assessment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is ContentSelectedListener -> listener = context
            else -> throw RuntimeException("$context must implement OnContentSelectedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fail here, and a bundle without the "assignment" key fails at the !!
        // below.
        val arguments = arguments ?: throw RuntimeException("Invalid assignment id")
        assessment = arguments.getParcelable<Assessment>("assignment")!!
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the observer stops with the view, and requireView inside
        // it finds a view; this runs after onViewCreated, so the adapter already exists when the
        // cast in the observer runs.
        viewModel.assessmentDetails.observe(viewLifecycleOwner, assessmentObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the title to a single space and restores the back arrow icon when the report view
        // goes away.
        setActionBarTitle(" ")
        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.studentLibContentName).text = assessment.desc
        requireView().findViewById<TextView>(R.id.studentLibContentSubject).text =
            "${assessment.subjectName}|${assessment.topicName}"

        // Placeholder counts; only a non-empty success result overwrites them.
        requireView().findViewById<TextView>(R.id.ll_assignStudents).text = "Assign: 0 Students"
        requireView().findViewById<TextView>(R.id.ll_assessment).text = "Completed :0 Students"


        // The list is wired only if the layout contains this id.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = AssignedToAdapter{
                // Only rows whose status is exactly "c" are forwarded to the host,
                // so tapping a pending student does nothing.
                if (it.status == "c") {
                    listener?.onContentSelected(
                        it,
                        assessment.assessmentId.toString(),
                        it.studentName,
                        assessment
                    )
                }
            }
        }

        context?.let {
            // The progress indicator is shown before the network check; the observer hides it when
            // a result arrives.
            requireView().findViewById<View>(R.id.commonHorizontalProgress).show()
            if (it.isNetworkAvailable()) {
                // The id is sent as a string; the answer is read back from assessmentDetails by
                // assessmentObserver.
                viewModel.assessmentDetailRequest.value = assessment.assessmentId.toString()
            } else {
                showToast(R.string.err_no_internet)
            }
        }

        setActionBarTitle("Assessment Report")
        setNavigationIcon(2131231021)


    }


    /**
     * Every result hides the progress indicator and shows the report card before branching. For
     * failures, connect and timeout errors pick the no-internet text with the wifi-off icon;
     * UnknownHostException picks err_server_host with the outline error icon; anything else picks
     * err_not_assigned with that same icon.
     */
    private val assessmentObserver = Observer<Resource<StudentDetailsResponse>> { response ->
        requireView().findViewById<View>(R.id.commonHorizontalProgress).hide()
        requireView().findViewById<MaterialCardView>(R.id.cardViewReport)
            .show()
        when (response) {
            is Resource.Failure -> {
                showMessage(
                    when (response.exception) {
                        is ConnectException, is SocketTimeoutException, is TimeoutException -> R.string.msg_no_internet
                        is UnknownHostException -> R.string.err_server_host
                        else -> R.string.err_not_assigned
                    },
                    when (response.exception) {
                        is ConnectException, is SocketTimeoutException, is TimeoutException -> R.drawable.ic_portable_wifi_off_white_24dp
                        else -> R.drawable.ic_error_outline_white_24dp
                    }
                )
            }
            is Resource.Success -> {
                val studentDetails = response.data.responseList
                if (studentDetails.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.commonHorizontalMessage)
                        .hide()
                    requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)
                        .show()

                    // Example: 5 records, 3 with status "c", give "Assign: 5 Students" and
                    // "Completed: 3 Students".
                    requireView().findViewById<TextView>(R.id.ll_assignStudents).text =
                        "Assign: ${studentDetails.size} Students"

                    // "c" marks a student who completed the assessment
                    val completedStudent = studentDetails.filter { it.status == "c" }

                    requireView().findViewById<TextView>(R.id.ll_assessment).text =
                        "Completed: ${completedStudent.size} Students"


                    // The cast relies on onViewCreated having installed an AssignedToAdapter.
                    // Clearing and refilling the adapter's own list replaces the rows in place,
                    // and notifyDataSetChanged redraws all of them.
                    val adapter = requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as AssignedToAdapter
                    adapter.assignedTo.clear()
                    adapter.assignedTo.addAll(studentDetails)
                    adapter.notifyDataSetChanged()

                } else {
                    // An empty response list is shown as a no-result message instead of a list.
                    showMessage(
                        R.string.no_result_found,
                        R.drawable.ic_assignment_turned_in_white_24dp
                    )
                }

            }
        }
    }

    /**
     * Shared by the failure and empty-list paths: hides the list and shows the message text with
     * its icon.
     */
    private fun showMessage(message: Int, icon: Int) {
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)
            .hide()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).show()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage)
            .setText(message)
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage)
            .setDrawable(icon)
    }


    /**
     * The host receives the tapped record, the assessment id as a string, the student's name in
     * assignmentName and the whole Assessment.
     */
    interface ContentSelectedListener {
        fun onContentSelected(
            studentDetails: StudentRecord,
            assessmentId: String,
            assignmentName: String,
            askQuestion: Assessment
        )
    }


    /**
     * The fragment owns the row list and refills it in place; itemClick is handed to every holder
     * it creates.
     */
    class AssignedToAdapter(
        val assignedTo: ArrayList<StudentRecord> = arrayListOf(),
        val itemClick: (StudentRecord) -> Unit
    ) : RecyclerView.Adapter<AssignedToAdapter.AssignedViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignedViewHolder {
            return AssignedViewHolder(
                parent.inflate(R.layout.item_submitted_assignment),
                itemClick
            )
        }

        override fun onBindViewHolder(holder: AssignedViewHolder, position: Int) {
            val assignedTo = assignedTo[position]
            // A blank student name is shown as "No name".
            holder.itemView.findViewById<TextView>(R.id.lblStudentName).text =
                if (assignedTo.studentName.isNotEmpty()) assignedTo.studentName else "No name"


            // Status "c" selects the completed icon and review text here and below; any other
            // status shows the pending versions.
            holder.itemView.findViewById<ImageView>(R.id.imgAssignmentStatus).setDrawable(
                if (assignedTo.status == "c")
                    R.drawable.ic_assignment_turned_in_white_24dp
                else
                    R.drawable.ic_assessment_white_24dp
            )

            // Cleared on every bind because recycled rows may still hold old text.
            holder.itemView.findViewById<TextView>(R.id.lblDueDate).text = ""

            holder.itemView.findViewById<TextView>(R.id.lblStatus).setText(
                if (assignedTo.status == "c")
                    R.string.msg_complete_assignment_review
                else
                    R.string.msg_pending_assignment_review
            )


            // The listener captures the record bound at this position, and each rebind replaces
            // it.
            holder.itemView.setOnClickListener {
                holder.itemClick.invoke(assignedTo)
            }

        }

        override fun getItemCount(): Int {
            return assignedTo.size
        }

        /**
         * Holds only the click callback; the row's views are looked up again on every bind.
         */
        class AssignedViewHolder(v: View, val itemClick: (StudentRecord) -> Unit) :
            RecyclerView.ViewHolder(v)
    }
}
