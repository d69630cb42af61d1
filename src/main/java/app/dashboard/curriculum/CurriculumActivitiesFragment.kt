package app.dashboard.curriculum

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.resource.Resource
import app.common.android.ui.color.ActivityColorGenerator
import app.ui.base3.ViewModelFragment
import app.curriculum.repository.Activity2
import app.curriculum.repository.Activity2.ActivityContentApi
import app.curriculum.repository.ProgressSummary
import app.curriculum.repository.ProgressViewModel
import app.shared.android.data.model.extensions.progressColor
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView
import com.github.mikephil.charting.charts.PieChart
import com.valnelor.nioseducation.R
import e.l.c.a.e.j_2
import e.l.c.a.e.k_2
import e.l.c.a.e.l_2
import e.l.c.a.f.e_2
import util.android.kotlin.view.extensions.hideView
import util.android.kotlin.view.extensions.inflate
import util.android.kotlin.view.extensions.isNetworkAvailable
import util.android.kotlin.view.extensions.setImage
import util.android.kotlin.view.extensions.showMessage
import util.android.kotlin.view.extensions.showView
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.concurrent.TimeoutException

class CurriculumActivitiesFragment : ViewModelFragment<ProgressViewModel>(),
        e.h.a.d.a {
    lateinit var expandableList: AsyncExpandableListView<Activity2, ActivityContentApi>
    private var listener: OnActivityContentSelectedListener? = null
    private val colors = ActivityColorGenerator
    private var inventory = e.h.a.b.a<Activity2, ActivityContentApi>()


    private val inventoryObserver = Observer<Resource<e.h.a.b.a<Activity2, ActivityContentApi>>> {
        handleInventoryResult(it)
    }

    private val contentsObserver = Observer<Resource<CurriculumGroup>> { handleContentsResult(it) }

    private val progressObserver = Observer<Resource<ProgressSummary>> { handleProgressResult(it) }

    private fun handleContentsResult(resource: Resource<CurriculumGroup>) {
        if (resource is Resource.Success) {
            val group = resource.data.group
            val contents = resource.data.contents
            val list = expandableList

            //Get and refresh Group that's going to expand
            val position = list.v
            // Contents are inserted only when the result's group equals list.v and that is
            // non-negative. A result for any other group is dropped, though the empty-data check
            // below still runs.
            if (position >= 0 && group == position) {
                val groupData = list.p.a[position]
                // Size and start are read before addAll. Reading them afterwards would count the
                // new rows and shift the insert point.
                val size = groupData.a()
                val start = list.p.a(groupData)
                groupData.c.addAll(contents)
                // New rows go right after the group's existing rows. With start 4, size 3 and 2
                // new contents, positions 7 and 8 are inserted.
                list.r.notifyItemRangeInserted(start + size, contents.size)

                //Unlock clicked view
                for (view in list.u.keys) {
                    // Every view mapped to list.v has a() called, so more than one view can match.
                    val groupPosition = list.u[view]
                    if (groupPosition == list.v) {
                        view.a()
                    }
                }
            }

            // This fires on any empty result, including one whose group did not match above.
            if (resource.data.contents.isEmpty())
                showMessage(R.string.err_empty_data)
        }
    }

    private fun handleInventoryResult(resource: Resource<e.h.a.b.a<Activity2, ActivityContentApi>>) {
        if (resource is Resource.Progress) {
            showLoading(resource.loading)
        } else if (resource is Resource.Failure) {
            var errorMessage = R.string.err_empty_data
            // Exception types not listed here keep the empty-data message.
            when (resource.exception) {
                is ConnectException, is SocketTimeoutException, is TimeoutException -> errorMessage = R.string.msg_no_internet
                is UnknownHostException -> errorMessage = R.string.err_server_host
            }

            showMessage(errorMessage)
        } else if (resource is Resource.Success) {
            // The inventory is kept because child binding and group loading index inventory.a by
            // group position. It must stay aligned with the data passed to expandableList.p.
            inventory = resource.data
            expandableList.p = e.h.a.b.a(inventory, null)

            expandableList.r.notifyDataSetChanged()
        }

    }

    private fun handleProgressResult(resource: Resource<ProgressSummary>) {
        if (resource is Resource.Success) {
            val progressSummary: ProgressSummary = resource.data
            requireView().findViewById<TextView>(R.id.curriculumHeader).showView()
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).showView()
            val entries = mutableListOf<l_2>()
            val colors = mutableListOf<Int>()
            progressSummary.activityProgress.forEach {
                entries.add(
                        l_2(
                                it.value,
                                it.label,
                                ColorDrawable(Color.RED)
                        )
                )
                // This local list shadows the field, so this.colors is needed to reach the
                // generator. Each color sits at the same index as its entry.
                colors.add(it.progressColor(this.colors))
            }

            val dataSet = k_2(entries, "Progress")
            dataSet.c(3f)
            dataSet.x = e.l.c.a.l.i_2.a(5f)
            dataSet.a_4 = colors
            val progressData = j_2(dataSet)
            // Values are padded to two digits and rounded half-even. 7.6 shows as "08" and 123.4
            // as "123".
            progressData.a(e_2(DecimalFormat("00")))
            progressData.a(11f)
            progressData.b(Color.WHITE)
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).setData(progressData)

            // The total is shown as given, so 75 becomes "75%".
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).setCenterText("${progressSummary.totalProgress}%")

            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).a(1000)
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).invalidate()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing before observing keeps at most one registration of each observer if this runs
        // again. This runs after onViewCreated, so expandableList is set before any result is
        // handled.
        viewModel.contentStatus.value.apply {
            removeObserver(inventoryObserver)
            observe(this@CurriculumActivitiesFragment, inventoryObserver)
        }

        viewModel.studentProgressList.value.apply {
            removeObserver(contentsObserver)
            observe(this@CurriculumActivitiesFragment, contentsObserver)
        }

        viewModel.progressSummary.value.apply {
            removeObserver(progressObserver)
            observe(this@CurriculumActivitiesFragment, progressObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandableList = view.findViewById(R.id.async_expandable_activity_content_list)
        expandableList.setCallbacks(this)

        requireView().findViewById<PieChart>(R.id.curriculumProgressChart).apply {
            setUsePercentValues(true)
            description.a_4 = false
            setDrawHoleEnabled(true)
            setHoleColor(Color.WHITE)
            setHoleRadius(40f)
            setDrawEntryLabels(false)
            legend.a_4 = false
        }

        // The fragment is attached while its view is being created, so this is non-null here.
        val context = this.context!!
        // Without a network nothing is requested, and the loading indicator is never shown.
        if (context.isNetworkAvailable()) {
            viewModel.repository.loadActivities(viewModel.getDeviceId(), viewModel.disposables)
            viewModel.repository.loadProgressSummary(viewModel.getDeviceId(), viewModel.disposables)
            showLoading(true)
        } else showMessage(R.string.err_no_internet)
    }

    override fun showLoading(loading: Boolean) {
        v.a.a.d.c("Activity loading : $loading")
        if (loading)
            requireView().findViewById<View>(R.id.asyncActivityInventoryProgress).showView()
        else
            requireView().findViewById<View>(R.id.asyncActivityInventoryProgress).hideView()
    }

    override fun a(
            context: Context?,
            holder: e.h.a.d.b,
            groupPosition: Int,
            group: Any
    ) {
        // A group of another type throws ClassCastException, and so does a holder of another type.
        val activity = group as Activity2
        holder as GroupViewHolder

        val cardView = holder.itemView.findViewById<CardView>(R.id.activityCard)

        // The first case-insensitive match wins, so a name containing both "Prose" and "Poetry"
        // gets the Prose color. Names that match none of these take the next palette color.
        cardView.setCardBackgroundColor(
                if (activity.name.contains("Prose", true))
                    Color.parseColor("#E12548")
                else if (activity.name.contains("Poetry", true))
                    Color.parseColor("#5F6BE7")
                else if (activity.name.contains("Grammar", true))
                    Color.parseColor("#00B897")
                else if (activity.name.contains("Drama", true))
                    Color.parseColor("#FFA400")
                else if (activity.name.contains("Writing", true))
                    Color.parseColor("#7030A0")
                else if (activity.name.contains("question", true))
                    Color.parseColor("#FBB611")
                else
                    holder.colorPalette.getColor()
        )

        holder.itemView.findViewById<TextView>(R.id.activityName).text = activity.name
        holder.itemView.findViewById<ImageView>(R.id.activityIcon).let {
            // This chain has no Writing or question branch, so those names get the vocabulary
            // icon.
            it.setImage(
                    if (activity.name.contains("Prose", true))
                        R.drawable.img_prose
                    else if (activity.name.contains("Poetry", true))
                        R.drawable.img_poetry
                    else if (activity.name.contains("Grammar", true))
                        R.drawable.img_grammar
                    else if (activity.name.contains("Drama", true))
                        R.drawable.img_drama
                    else R.drawable.ic_vocabulary_white_24dp
            )
        }
    }

    override fun a(
            context: Context?,
            holder: RecyclerView.ViewHolder?,
            groupPosition: Int,
            child: Any
    ) {
        child as ActivityContentApi
        // groupPosition must be a valid index into inventory.a. An out-of-range position throws.
        val activity = inventory.a[groupPosition].b

        holder as ChildViewHolder
        holder.itemView.findViewById<TextView>(R.id.contentName).text = child.name
        holder.itemView.setOnClickListener {
            holder.itemClick(activity, child)
        }
    }

    override fun a(expectedGroupPosition: Int) {
        val activity = inventory.a[expectedGroupPosition].b

        // The loaded contents arrive through contentsObserver, carrying this position as their
        // group for the match check there.
        viewModel.repository.loadActivityContents(
                viewModel.getDeviceId(),
                activity,
                expectedGroupPosition,
                viewModel.disposables
        )
        v.a.a.d.c("Get content for activity -> ${activity.name}")
    }

    override fun a(
            context: Context?,
            groupType: Int,
            parent: ViewGroup
    ): e.h.a.d.b {
        val view = parent.inflate(R.layout.item_activity)
        return GroupViewHolder(view, groupType, expandableList, colors)
    }

    override fun b(
            context: Context?,
            childType: Int,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_activity_content)
        // The listener is cleared on detach, so a click after that does nothing.
        return ChildViewHolder(view) { curriculum, content ->
            listener?.onCategorySelected(curriculum, content)
        }
    }

    class GroupViewHolder(
            itemView: View, groupType: Int,
            listView: AsyncExpandableListView<Activity2, ActivityContentApi>,
            val colorPalette: ActivityColorGenerator
    ) : e.h.a.d.b(itemView, groupType, listView) {
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.activity_content_progressBar)

        override fun a() {
            progressBar.hideView()
            v.a.a.d.c("Group expanded")
        }

        override fun b() {
            progressBar.showView()
            v.a.a.d.c("Group expanding")
        }

        override fun c() {
            progressBar.hideView()
            v.a.a.d.c("Group collapsed")
        }
    }

    class ChildViewHolder(
            itemView: View,
            val itemClick: (Activity2, ActivityContentApi) -> Unit
    ) : RecyclerView.ViewHolder(itemView)

    override fun showMessage(resourceId: Int) {
        /**
         * Messages are shown on the progress view.
         */
        val view = requireView().findViewById<View>(R.id.asyncActivityInventoryProgress)
        view.showMessage(resourceId)

    }

    override fun getOptionsMenuId(): Int = 0
    override fun getLayoutId(): Int = R.layout.fragment_new_curriculum


    interface OnActivityContentSelectedListener {
        fun onCategorySelected(activity: Activity2, content: ActivityContentApi)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time rather than later on a
        // click.
        if (context is OnActivityContentSelectedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnActivityContentSelectedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtain the shared Model from its parent activity.
        activity?.let { activity ->
            val model = ViewModelProviders.of(activity).get(ProgressViewModel::class.java)
            // If there is no activity, no view model is set.
            setViewModel(model)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
