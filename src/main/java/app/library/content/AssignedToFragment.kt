/*
 * Shows which students an assessment was given to, as a vertical list filled from the view model's
 * assessment outcomes. onCreate reads the content id and assessment from the arguments,
 * onViewCreated sets up the list and starts the load when online, and the observer registered in
 * onActivityCreated either fills the adapter or swaps the list for an error message. Tapping a
 * student reports that student, together with the stored assessment, to the hosting context
 * through AssignedToSelectionListener.
 */
package app.library.content

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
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
import app.util.hide
import app.util.inflate
import app.util.isOnline
import app.util.setDrawable
import app.util.show
import app.util.showMessage
import com.valnelor.nioseducation.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class AssignedToFragment : BaseFragment() {

    /**
     * Set from the hosting context in onAttach and cleared in onDestroy; the item click lambda
     * uses a safe call, so once the listener is cleared a tap is dropped.
     */
    private var listener: AssignedToSelectionListener? = null
    /**
     * Both this and assessment are filled in onCreate from the arguments; reading either before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mContentId: String
    private lateinit var assessment: Assessment

    /**
     * Only Failure and Success are acted on; any other Resource state leaves the views as they
     * are.
     */
    private val assignedToObserver = Observer<Resource<StudentDetailsResponse>> { resource ->
        when (resource) {
            is Resource.Failure -> {
                // Connection and timeout failures map to the no-internet text, an unresolved host
                // to the server-host text, and anything else to the not-assigned text.
                val message = when (resource.exception) {
                    is ConnectException, is SocketTimeoutException, is TimeoutException -> R.string.msg_no_internet
                    is UnknownHostException -> R.string.err_server_host
                    else -> R.string.err_not_assigned
                }
                // The unknown-host and fallback branches use the same icon, so only connection and
                // timeout failures get the offline icon.
                val icon = when (resource.exception) {
                    is ConnectException, is SocketTimeoutException, is TimeoutException -> R.drawable.ic_portable_wifi_off_white_24dp
                    is UnknownHostException -> R.drawable.ic_error_outline_white_24dp
                    else -> R.drawable.ic_error_outline_white_24dp
                }
                showError(message, icon)
            }
            is Resource.Success -> {
                showAssignedTo(resource.data.responseList)
            }
        }
    }
    private val viewModel: LibraryViewModel by viewModel()

    /**
     * Hides the list and shows the message view with the given text and drawable; showAssignedTo
     * does the reverse, so the two calls toggle the same pair of views.
     */
    private fun showError(@StringRes message: Int, @DrawableRes icon: Int) {
        val rv = requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)
        rv.hide()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).show()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setText(message)
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setDrawable(icon)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        viewModel.assessmentOutcomes.observe(viewLifecycleOwner, assignedToObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setActionBarTitle(" ")
        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, once per view, which is what lets showAssignedTo later cast
        // the list's adapter to AssignedToAdapter.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)?.apply {
            setHasFixedSize(true)
            // Construct the adapter and layout manager.
            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in)
            layoutManager =
                LinearLayoutManager(context)
            // The lambda reads the assessment at click time and is handed to each view holder as
            // itemClick.
            adapter = AssignedToAdapter {
                listener?.onAssignedToSelected(assessment, it)
            }
        }
        // When offline the load is never started, so the list keeps its initial state and only a
        // message is shown; no retry is scheduled here.
        context?.let {
            if (it.isOnline) {
                viewModel.initAssessmentOutcome(mContentId)
            } else {
                showMessage(this, R.string.err_no_internet)
            }
        }
        setActionBarTitle("Given to")
        setNavigationIcon(2131231021)
    }

    /**
     * Replaces the adapter's whole data set in place and redraws every row; an empty result shows
     * an empty list rather than the error message.
     */
    private fun showAssignedTo(students: List<StudentRecord>) {
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).hide()
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).show()
        val adapter = (requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as
                AssignedToAdapter)
        adapter.getDataSet().apply {
            clear()
            addAll(students)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutResId() = R.layout.common_list_horizontal_progress

    override fun getMenuResId() = 0

    override fun onViewCleared() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AssignedToSelectionListener) {
            listener =
                context
        } else {
            // Failing at attach time means a host that cannot receive selections is caught before
            // any view is built.
            throw RuntimeException("$context must implement OnContentSelectedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments throw the RuntimeException below; a missing key fails at the !! with a
        // NullPointerException, and a parcelable that is not an Assessment fails the cast.
        arguments?.apply {
            mContentId = getString("content_id")!!
            assessment = getParcelable<Parcelable>("assessment")!! as Assessment
        } ?: throw RuntimeException("Invalid assignment id")
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Holds a mutable list exposed through getDataSet so the fragment can refill it in place;
     * getItemCount follows that list's size.
     */
    class AssignedToAdapter(
        private val dataSet: ArrayList<StudentRecord> = arrayListOf(),
        private val itemClick: (StudentRecord) -> Unit
    ) : RecyclerView.Adapter<AssignedToAdapter.AssignedToViewHolder>() {

        override fun onBindViewHolder(holder: AssignedToViewHolder, position: Int) {
            val assignedContent = dataSet[position]
            // A blank name shows as No name; the due date is always cleared and the status always
            // set to Assigned, so a recycled row never keeps text from the previous student.
            holder.itemView.findViewById<TextView>(R.id.lblStudentName).text =
                if (assignedContent.studentName.isNotEmpty()) assignedContent.studentName else "No name"
            holder.itemView.findViewById<ImageView>(R.id.imgAssignmentStatus)
                .setDrawable(R.drawable.ic_assessment_white_24dp)
            holder.itemView.findViewById<TextView>(R.id.lblDueDate).text = ""
            holder.itemView.findViewById<TextView>(R.id.lblStatus).text = "Assigned"
            holder.itemView.setOnClickListener(ContentClickListener(holder, assignedContent))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignedToViewHolder {
            return AssignedToViewHolder(parent.inflate(R.layout.item_submitted_assignment), itemClick)
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

        fun getDataSet() = dataSet

        /**
         * Keeps no view references; binding looks each child view up on itemView every time.
         */
        class AssignedToViewHolder(v: View, val itemClick: (StudentRecord) -> Unit) :
            RecyclerView.ViewHolder(v)

    }

    interface AssignedToSelectionListener {
        fun onAssignedToSelected(assessment: Assessment, student: StudentRecord)
    }

}
