/*
 * Shows a student's assignments, loaded under the key "c", using an AssignmentViewModel obtained
 * from the host activity. onCreate sets the model. onViewCreated installs the adapter and starts
 * the load when the network is up, and onActivityCreated then attaches the observer. Because
 * LiveData hands its latest value to a new observer, a result posted before observation still
 * arrives. A "success" response flows through showAssignments into the adapter's list, or swaps
 * the list for an empty-data message. Each row shows the title, enlarged marks and remarks, and a
 * tap opens the detail screen.
 */
package app.ui.assignment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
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
import app.util.setFormattedText
import app.util.setIcon
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.newassignement.detail.AssignmentDetailActivity

class CompleteAssignmentFragment : LegacyViewModelFragment<AssignmentViewModel>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed; this
        // matters because the observer calls requireView, which throws when no view exists.
        viewModel.assignmentDetails.observe(viewLifecycleOwner, assignmentsObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string "c" given to the detail screen here is the same key passed to loadAssignment
        // below.
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList)?.apply {
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(contextOf(this), R.anim.anim_layout_fade_in)
            layoutManager = LinearLayoutManager(contextOf(this))
            // The click lambda reads context at tap time, so a tap while detached starts nothing.
            adapter = AssignmentAdapter { assignment ->
                context?.let { ctx ->
                    ctx.startActivity(AssignmentDetailActivity.newIntent(ctx, assignment, "c"))
                }
            }
        }
        // Without a context nothing is loaded, and without network only a toast is shown. The
        // student id is converted to text for the view model.
        context?.let { ctx ->
            val studentId = ProfilePreferences.getStudentId(ctx)
            if (ctx.isNetworkAvailable()) viewModel.loadAssignment(
                    "c",
                    studentId.toString()
            )
            else showToast(this, R.string.err_no_internet)
        }
    }

    /**
     * Only a "success" status renders; null details, a null status or any other status leave the
     * screen untouched.
     */
    private val assignmentsObserver = Observer<AssignmentDetails> { details ->
        when(details?.responseStatus?.status) {
            "success" -> showAssignments(details.responseList)
            else -> {}
        }
    }

    /**
     * Toggles the commonHorizontalProgress view; requireView throws if this runs while no view
     * exists.
     */
    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<View>(R.id.commonHorizontalProgress).show()
        } else requireView().findViewById<View>(R.id.commonHorizontalProgress).hide()
    }

    /**
     * Resource-id messages appear as toasts, not in the inline message view.
     */
    override fun showMessage(messageRes: Int) {
        showToast(this, messageRes)
    }

    override fun getLayoutResId() = R.layout.common_list_horizontal_progress

    override fun getMenuResId() = 0

    /**
     * The model is scoped to the host activity, so it is shared with anything that asks the same
     * activity for AssignmentViewModel. It must be set here because onViewCreated and
     * onActivityCreated both use it. With no activity, a RuntimeException is thrown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = (activity ?: throw RuntimeException("Invalid activity")).run {
            ViewModelProviders.of(this).get(AssignmentViewModel::class.java)
        }
        setViewModel(model)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Resets to the list state first. It then either replaces the adapter's items wholesale or,
     * for an empty list, hides the list and shows a text with an icon. The cast holds only while
     * the adapter set in onViewCreated is installed.
     */
    private fun showAssignments(assignments: List<Assignment>) {
        requireView().findViewById<TextView>(R.id.commonHorizontalMessage).hide()
        requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).show()
        if (assignments.isNotEmpty()) {
            (requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as AssignmentAdapter).apply {
                this.assignments.clear()
                this.assignments.addAll(assignments)
                // The backing list was mutated directly, so the whole list must be rebound.
                notifyDataSetChanged()
            }
        } else {

            requireView().findViewById<RecyclerView>(R.id.commonHorizontalList).hide()
            requireView().findViewById<TextView>(R.id.commonHorizontalMessage).show()
            requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setText(R.string.err_empty_data)
            requireView().findViewById<TextView>(R.id.commonHorizontalMessage).setIcon(R.drawable.ic_assessment_white_24dp)
        }
    }

    /**
     * Owns a mutable list that showAssignments fills in place; itemClick is handed to every holder
     * it creates.
     */
    class AssignmentAdapter(
        val assignments: ArrayList<Assignment> = ArrayList(),
        val itemClick: (Assignment) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CompleteAssignmentViewHolder(parent.inflate(R.layout.item_completed_assignment), itemClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as CompleteAssignmentViewHolder
            val assignment = assignments[position]

            holder.itemView.findViewById<TextView>(R.id.assignmentTitle).text = assignment.title

            // The result is shown enlarged below the "Marks" label
            val marksText = SpannableStringBuilder()
                .append("Marks\n")
            // resultStart is the length of "Marks\n", which is 6. For a result of "85" the span
            // covers indices 6 to 8, so only the result is drawn at 1.2 times size.
            val resultStart = marksText.length
            // An empty result is shown as "0".
            marksText.append(if (assignment.result.isNotEmpty()) assignment.result.toString() else "0")
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start would be enlarged
            // too, while text appended after it would not.
            marksText.setSpan(RelativeSizeSpan(1.2f), resultStart, marksText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.itemView.findViewById<TextView>(R.id.assignmentMarks).setFormattedText(
                SpannedString(marksText)
            )
            // Only an empty string falls back to "No remarks"; a blank one is shown as is.
            holder.itemView.findViewById<TextView>(R.id.assignmentRemarks).text =
                assignment.resultRemarks.ifEmpty { "No remarks"
                }

            // The listener is replaced on every bind, so a recycled row reports the assignment it
            // currently shows.
            holder.itemView.setOnClickListener { holder.itemClick(assignment) }
        }

        override fun getItemCount(): Int = assignments.size


        /**
         * The holder keeps only the click callback; views are looked up from itemView on each
         * bind.
         */
        class CompleteAssignmentViewHolder(v: View, val itemClick: (Assignment) -> Unit) :
            RecyclerView.ViewHolder(v)
    }
}
