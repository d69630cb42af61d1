/*
 * Shows a report for one assessment: a header card and a list of the students it is assigned to.
 * onCreate reads the content id and the assessment from the arguments, and onViewCreated fills the
 * card. If the device is online, onViewCreated then pushes the content id into the view model's
 * request LiveData. The outcome arrives on assessmentOutcomes as a Resource. A failure swaps the
 * list for a message with an icon, and a success refills the adapter's list and the assigned
 * count.
 */
package app.library.content

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryViewModel
import app.network.api.student.StudentDetailsResponse
import app.network.api.student.StudentRecord
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.contextOf
import app.util.isOnline
import app.util.hide
import app.util.inflate
import app.util.setDrawable
import app.util.setImage
import app.util.show
import app.util.showToast
import com.google.android.material.card.MaterialCardView
import com.valnelor.nioseducation.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.koin.androidx.viewmodel.ext.android.viewModel

class StudentContentReportFragment : BaseFragment(){

    private val viewModel by viewModel<LibraryViewModel>()

    /**
     * Both fields are set in onCreate, so every later lifecycle callback can read them without a
     * null check.
     */
    private lateinit var contentId:String
    private lateinit var assessment: Assessment

    override fun getLayoutResId(): Int = R.layout.studentreport

    override fun getMenuResId(): Int = 0

    override fun onViewCleared() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle throws here, and a missing key fails on the non-null assertions below.
        val args = arguments ?: throw RuntimeException("Invalid assignment id")
        contentId = args.getString("content_id")!!
        assessment = args.getParcelable<Assessment>("assessment")!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        // onActivityCreated runs after onViewCreated, so the request below is posted before this
        // observer is attached.
        viewModel.assessmentOutcomes.observe(viewLifecycleOwner, resultObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the title and back icon set in onViewCreated, so the next screen does not inherit
        // them.
        setActionBarTitle(" ")
        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialCardView>(R.id.cardViewReport).show()

        view.findViewById<TextView>(R.id.studentLibContentName).apply {
            text = assessment.desc
        }

        view.findViewById<TextView>(R.id.studentLibContentSubject).apply {
            text = "${assessment.subjectName}|${assessment.topicName}"
        }

        // These are placeholder counts. showAssignedStudents later replaces only the Assign text,
        // so Seen stays at 0 in the code shown here.
        view.findViewById<TextView>(R.id.ll_assignStudents).apply {
            text = "Assign: 0 Students"
        }
        view.findViewById<TextView>(R.id.ll_assessment).apply {
            text = "Seen: 0 Students"
        }
        view.findViewById<RecyclerView>(R.id.commonHorizontalList)?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(contextOf(this), R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(contextOf(this))
            // The adapter starts with an empty list, and showAssignedStudents fills it when a
            // successful result arrives.
            adapter = AssignedToAdapter(itemClick = {

            })
        }

        // This runs only while the fragment has a context. When offline it shows a toast and sends
        // no request, so the observer receives nothing and the list stays empty.
        context?.also {context->
            if(context.isOnline){
                viewModel.assessmentOutcomeRequest.value = contentId
            } else {
                showToast(R.string.err_no_internet)
            }
        }

        setActionBarTitle("Content Report")
        // drawable resource id
        setNavigationIcon(2131231021)
    }

    /**
     * Hides the list and shows the shared message view with the given text and leading icon.
     */
    private fun showError(@StringRes titleRes:Int, @DrawableRes iconRes:Int){
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).hide()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).show()

        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setText(titleRes)
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setDrawable(iconRes)
    }

    /**
     * The when is a statement, so any Resource state other than Failure or Success leaves the
     * screen unchanged.
     */
    private val resultObserver = Observer<Resource<StudentDetailsResponse>> {response ->
        when(response){
            is Resource.Failure -> {
                val error = response.exception
                // For example, a SocketTimeoutException gives msg_no_internet with the wifi-off
                // icon. An UnknownHostException gives err_server_host with the generic error icon.
                // Any other exception gives err_not_assigned with the generic error icon.
                val message = when(error){
                    is ConnectException, is java.net.SocketTimeoutException, is TimeoutException -> R.string.msg_no_internet
                    is UnknownHostException -> R.string.err_server_host
                    else -> R.string.err_not_assigned
                }
                val splash = when (error) {
                    is ConnectException, is java.net.SocketTimeoutException, is TimeoutException -> R.drawable.ic_portable_wifi_off_white_24dp
                    else -> R.drawable.ic_error_outline_white_24dp
                }
                showError(message, splash)
            }
            is Resource.Success -> {
                showAssignedStudents(response.data.responseList)
            }
        }
    }

    /**
     * Sets the count from the list size, for example 3 records gives "Assign: 3 Students". It then
     * makes the list visible in place of the message and replaces the adapter's rows.
     */
    private fun showAssignedStudents(items : List<StudentRecord>){
        requireView().findViewById<TextView>(R.id.ll_assignStudents).apply {
            text = "Assign: ${items.size} Students"
        }

        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).hide()
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).show()

        (requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as AssignedToAdapter).apply {
            // The adapter's own list is cleared and refilled in place, then notifyDataSetChanged
            // rebinds every row, because no diff is computed.
            this.assignedTo.clear()
            this.assignedTo.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * The list is public and mutable, and the fragment replaces its contents directly before
     * notifying the adapter.
     */
    class AssignedToAdapter(val assignedTo:ArrayList<StudentRecord> = arrayListOf(),
                            val itemClick:(StudentRecord) -> Unit)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AssignedToViewHolder(parent.inflate(R.layout.item_submitted_assignment), itemClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates AssignedToViewHolder
            // instances.
            with(holder as AssignedToViewHolder){
                val student = assignedTo[position]
                itemView.apply {
                    findViewById<TextView>(R.id.lblStudentName).apply {
                        // A student with an empty name is shown as "No name".
                        text = if(student.studentName.isNotEmpty()) student.studentName else "No name"
                    }
                    findViewById<ImageView>(R.id.imgAssignmentStatus).apply {
                        setImage(R.drawable.ic_assessment_white_24dp)
                    }
                    findViewById<TextView>(R.id.lblDueDate).apply {
                        text = ""
                    }
                    findViewById<TextView>(R.id.lblStatus).apply {
                        text = "Assigned"
                    }
                    // Each bind installs a new listener built from this holder and the student at
                    // this position.
                    setOnClickListener (ActionClickListener(this@with, student))
                }
            }
        }

        override fun getItemCount() = assignedTo.size

    }

    /**
     * Keeps the click callback so each row can be wired to the student bound to it.
     */
    class AssignedToViewHolder(v: View, val itemClick:(StudentRecord) -> Unit)
        : RecyclerView.ViewHolder(v)
}
