/*
 * Shows a student's assignments, loaded under the key "w", using an AssignmentViewModel scoped to
 * this fragment alone. onCreate creates the model. onViewCreated installs the adapter and starts
 * the load if the network is up, and onActivityCreated then registers the observer, which still
 * gets an earlier value because LiveData replays its latest one. A "success" response reaches
 * showAssignments, which fills the adapter's list in place or shows an inline empty-data message.
 * Each row shows the title, the assigner, a date formatted from lastUpdateTS and whether
 * attachments exist, and a tap opens the detail screen.
 */
package app.ui.assignment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assignment.AssignmentViewModel
import app.assignment.model.Assignment
import app.assignment.model.AssignmentDetails
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.contextOf
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setIcon
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.newassignement.detail.AssignmentDetailActivity
import java.text.SimpleDateFormat

class IncompleteAssignmentFragment : LegacyViewModelFragment<AssignmentViewModel>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's view is the lifecycle owner, so updates stop when this fragment's view
        // is destroyed.
        viewModel.assignmentDetails.observe(viewLifecycleOwner, assignmentsObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key "w" goes both to the detail screen in the click lambda and to loadAssignment
        // below.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(contextOf(this), R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(contextOf(this))
            adapter = AssignmentAdapter { assignment ->
                activity?.startActivity(AssignmentDetailActivity.newIntent(activity!!, assignment, "w"))
            }
        }
        // Without a context nothing loads; without network only a toast appears.
        context?.let { ctx ->
            val studentId = ProfilePreferences.getStudentId(ctx)
            if (ctx.isNetworkAvailable()) viewModel.loadAssignment(
                    "w",
                    studentId.toString()
            )
            else showToast(this, R.string.err_no_internet)
        }

    }

    /**
     * Null details and any status other than "success" are ignored.
     */
    private val assignmentsObserver = Observer<AssignmentDetails> { details ->
        when(details?.responseStatus?.status) {
            "success" -> showAssignments(details.responseList)
            else -> {}
        }
    }

    /**
     * Inline variant: hides the list and shows messageRes with iconRes in the message view, while
     * the one-argument showMessage shows a toast instead.
     */
    fun showMessage(messageRes: Int, iconRes: Int) {
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).hide()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).show()
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setText(messageRes)
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setIcon(iconRes)
    }

    /**
     * Toggles the commonHorizontalProgress view; requireView throws if no view exists.
     */
    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<View>(R.id.commonHorizontalProgress).show()
        } else requireView().findViewById<View>(R.id.commonHorizontalProgress).hide()
    }

    /**
     * Resource-id messages appear as toasts.
     */
    override fun showMessage(messageRes: Int) {
        showToast(this, messageRes)
    }

    override fun getLayoutResId() = R.layout.common_list_horizontal_progress

    override fun getMenuResId() = 0

    /**
     * Owns a mutable list that showAssignments fills in place; itemClick is handed to every
     * holder.
     */
    class AssignmentAdapter(
        val assignments: ArrayList<Assignment> = ArrayList(),
        val itemClick: (Assignment) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return IncompleteAssignmentViewHolder(
                parent.inflate(R.layout.item_incomplete_assignment),
                itemClick
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as IncompleteAssignmentViewHolder
            val assignment = assignments[position]
            holder.itemView.findViewById<TextView>(R.id.incomAssignmentTitle).text =
                assignment.title
            holder.itemView.findViewById<TextView>(R.id.incomAssignedBy).text =
                assignment.assignedBy
            // Only the date part before "T" of the timestamp is parsed
            val spf = SimpleDateFormat("yyyy-MM-dd")
            // split("T")[0] keeps the whole string when there is no "T". Text that is not in
            // yyyy-MM-dd form makes parse throw ParseException.
            val date = spf.parse(assignment.lastUpdateTS.split("T")[0])
            // The parts are formatted separately and joined as day, month, year; "MMM" gives
            // abbreviated month text in the device locale, which is what monthNumber holds.
            val day = DateFormat.format("dd", date) as String
            val monthNumber = DateFormat.format("MMM", date) as String
            val year = DateFormat.format("yyyy", date) as String

            holder.itemView.findViewById<TextView>(R.id.incomAssignmentDate).text =
                "$day $monthNumber $year"
            // An empty attachments list gives "No Attachment"; one or more entries give
            // "Attachment".
            holder.itemView.findViewById<TextView>(R.id.incomAssignmentContentType).text =
                if (assignment.attachments.isEmpty()) "No Attachment"
                else "Attachment"

            // Replaced on every bind, so a recycled row reports the assignment it currently shows.
            holder.itemView.setOnClickListener { holder.itemClick(assignment) }
        }

        override fun getItemCount(): Int = assignments.size

        /**
         * Keeps only the click callback; views are looked up from itemView on each bind.
         */
        class IncompleteAssignmentViewHolder(v: View, val itemClick: (Assignment) -> Unit) :
            RecyclerView.ViewHolder(v)
    }

    /**
     * Resets to the list view, then replaces the items or falls back to the empty-data message.
     * The try also swallows the IllegalStateException that requireView throws with no view, and a
     * failed adapter cast.
     */
    private fun showAssignments(assignments: List<Assignment>) {
        // Any exception is dropped here.
        try {
            requireView().findViewById<TextView>(R.id.commonHorizontalMessage).hide()
            requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).show()
            if (assignments.isNotEmpty()) {
                (requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as AssignmentAdapter).apply {
                    this.assignments.clear()
                    this.assignments.addAll(assignments)
                    // The backing list was mutated directly, so every row must rebind.
                    notifyDataSetChanged()
                }
            } else {
                showMessage(R.string.err_empty_data, R.drawable.ic_assessment_white_24dp)
            }
        } catch(_: java.lang.Exception) {}
    }


    /**
     * Scoped to this fragment, so the model and its assignmentDetails are not shared with other
     * fragments of the activity. It is set here because onViewCreated and onActivityCreated use
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProviders.of(this).get(AssignmentViewModel::class.java)
        setViewModel(model)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
