/*
 * Shows a course's modules in a two-column grid, each card with a progress bar, a
 * "completed/total" label and buttons for exams, live classes and assignments. The fragment reads
 * a preview flag and a ModuleListResponse from its arguments, and the host activity must implement
 * ModuleListCallback, which is checked in onAttach and cleared in onDetach. ModuleAdapter binds
 * each module and sends clicks back through four lambdas that the fragment supplies. In preview
 * mode the exam, live-class and assignment lambdas only show a toast, while module taps and the ad
 * menu item always go to the host callback.
 */
package app.course.moduledetails

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.data.ModuleListResponse
import app.exam.dialog.ExamListDialog
import app.ui.base3.BaseFragment
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionAssignmentListActivity
import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionLiveClassActivity
import app.util.inflate

class ModuleListFragment : BaseFragment() {

    /**
     * Lazy, so the arguments are first read when a click asks for preview, not at construction; a
     * missing key reads as false.
     */
    private val previewLazy = lazy { requireArguments().getBoolean("preview", false) }
    /**
     * First read in onViewCreated, when the adapter is built from the parcelable stored under
     * "module".
     */
    private val moduleLazy = lazy { requireArguments().getParcelable<ModuleListResponse>("module") }
    /**
     * Set only between onAttach and onDetach; the safe calls on it drop any click that arrives
     * while it is null.
     */
    private var callback: ModuleListFragment.ModuleListCallback? = null

    override fun getLayoutResId(): Int = R.layout.fragment_module_list
    override fun getMenuResId(): Int = R.menu.menu_course_ad

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks the interface fails here at attach time, rather than silently ignoring
        // module and ad clicks later.
        if(context !is ModuleListFragment.ModuleListCallback) throw RuntimeException("$context must have to implement ${ModuleListFragment.ModuleListCallback::class.java.simpleName}")
        callback = context as ModuleListFragment.ModuleListCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.moduleList).apply {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The adapter keeps this list as given, so the cast needs responseList to be an
            // ArrayList at runtime. The exam, live-class and assignment screens are keyed by the
            // tapped module's moduleId.
            adapter = ModuleAdapter(
                    modules = moduleLazy.value?.responseList as ArrayList<ModuleListResponse.Module>,
                    onItemClick = {
                        callback?.onModuleClick(it.moduleId)
                    },
                    onExamClick = {
                        if(preview) app.util.showToast(this@ModuleListFragment, "Please subscribe this course to check exams")
                        else ExamListDialog.show(it.moduleId, "module", childFragmentManager)
                    },
                    onLiveClassClick = {
                        if(preview) app.util.showToast(this@ModuleListFragment, "Please subscribe this course to check live classes")
                        else org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), SectionLiveClassActivity::class.java, arrayOf("id" to it.moduleId))
                    },
                    onAssignmentClick = {
                        if(preview) app.util.showToast(this@ModuleListFragment, "Please subscribe this course to check assignments")
                        else org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), SectionAssignmentListActivity::class.java, arrayOf("id" to it.moduleId))
                    }
            )
        }
    }

    override fun onViewCleared() {}

    interface ModuleListCallback {
        fun onModuleClick(id: Int)
        fun onAdClick()
    }

    /**
     * Only view_ad is handled here and forwarded to the host; every other item falls through to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.view_ad -> {
                callback?.onAdClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    companion object {
        /**
         * An extension declared in the companion lets the click lambdas read preview like a
         * member, and each read goes through previewLazy.
         */
        private val ModuleListFragment.preview: Boolean get() = previewLazy.value
    }

    /**
     * Holds no selection or other state of its own; every tap is reported through one of the four
     * lambdas with the module bound at that position.
     */
    class ModuleAdapter(
            private val modules: ArrayList<ModuleListResponse.Module>,
            private val onItemClick: (ModuleListResponse.Module) -> Unit,
            private val onExamClick: (ModuleListResponse.Module) -> Unit,
            private val onLiveClassClick: (ModuleListResponse.Module) -> Unit,
            private val onAssignmentClick: (ModuleListResponse.Module) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val colors = app.common.android.ui.color.ActivityColorGenerator

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ModuleViewHolder(parent.inflate(R.layout.item_module_new2), onItemClick, onExamClick, onLiveClassClick, onAssignmentClick)
        }

        override fun getItemCount(): Int = modules.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ModuleViewHolder).let {
                val module = modules[position]
                // The percentage is truncated, not rounded: 3 of 8 gives 37.5, which becomes 37.
                // When both counts are 0, 0.0/0.0 is NaN, and toInt turns that into 0.
                it.itemView.findViewById<ProgressBar>(R.id.moduleProgressCount).progress = (module.completedContent.toDouble() / module.totalContent.toDouble() * 100.0).toInt()

                @ColorInt val colorLoginSuccess = Color.parseColor("#ff0000")
                val completed = SpannableStringBuilder()
                val completed1 = "Completed"
                val string = "/"
                val max = module.totalContent

                val sboldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                // Both spans start at 0 because the builder is still empty at this point.
                val boldStart = completed.length

                val completedColor: ForegroundColorSpan = ForegroundColorSpan(colorLoginSuccess)
                val colorStart = completed.length
                // completed count is shown bold and red
                completed.append("${module.completedContent}")
                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended after the span's end outside it, so
                // the "/" and the total that follow stay unstyled.
                completed.setSpan(
                    completedColor,
                    colorStart,
                    completed.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                completed.setSpan(
                    sboldSpan,
                    boldStart,
                    completed.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // With 3 of 8 done, the label reads "3/8" over a second line "Completed", and only
                // the "3" is red and bold.
                completed.append(string)
                completed.append("$max")
                completed.append("\n$completed1")

                // Freezes the styled text into an immutable copy before it is handed to the
                // TextView.
                val maxCOmpletedMixed = SpannedString(completed)

                it.itemView.findViewById<TextView>(R.id.moduleProgressText).text = maxCOmpletedMixed

                it.itemView.findViewById<TextView>(R.id.moduleName).text = module.moduleName
                // New listeners are attached on every bind and capture this position's module, so
                // a recycled holder reports the module it currently shows.
                it.itemView.findViewById<TextView>(R.id.moduleExamBtn).setOnClickListener(app.course.moduledetails.ExamsClickListener(module, it))
                it.itemView.findViewById<TextView>(R.id.moduleLiveClassBtn).setOnClickListener(app.course.moduledetails.LiveClassClickListener(module, it))
                it.itemView.findViewById<TextView>(R.id.moduleAssignmentsBtn).setOnClickListener(app.course.moduledetails.AssignmentClickListener(module, it))
                it.itemView.setOnClickListener(app.course.moduledetails.ModuleClickListener(module, it))

                colors.nextColor()
            }
        }

        /**
         * Each of these four helpers wraps one click lambda in a View.OnClickListener that passes
         * the module captured at bind time.
         */
        private fun ModuleViewHolder.ExamsClickListener(module: ModuleListResponse.Module, it: ModuleViewHolder) = View.OnClickListener {
            onExamClick(module)
        }

        private fun ModuleViewHolder.LiveClassClickListener(module: ModuleListResponse.Module, it: ModuleViewHolder) = View.OnClickListener {
            onLiveClassClick(module)
        }

        private fun ModuleViewHolder.AssignmentClickListener(module: ModuleListResponse.Module, it: ModuleViewHolder) = View.OnClickListener {
            onAssignmentClick(module)
        }

        private fun ModuleViewHolder.ModuleClickListener(module: ModuleListResponse.Module, it: ModuleViewHolder) = View.OnClickListener {
            onItemClick(module)
        }

        /**
         * Stores the item view and the four lambdas passed in at creation; its child views are
         * looked up again with findViewById on each bind.
         */
        class ModuleViewHolder(itemView: View, @JvmField val onItemClick: (ModuleListResponse.Module) -> Unit, @JvmField val onExamClick: (ModuleListResponse.Module) -> Unit, @JvmField val onLiveClassClick: (ModuleListResponse.Module) -> Unit, @JvmField val onAssignmentClick: (ModuleListResponse.Module) -> Unit): RecyclerView.ViewHolder(itemView)

    }

}
