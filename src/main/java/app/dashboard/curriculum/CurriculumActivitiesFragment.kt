/*
 * Shows a student's curriculum as an expandable list of activities, whose contents load one group
 * at a time, above a pie chart of per-activity progress. onCreate takes the ProgressViewModel
 * scoped to the host activity, and onAttach requires the host to be the selection listener.
 * onViewCreated wires the list and chart and asks the repository to load activities and overall
 * progress, and onActivityCreated then subscribes three observers to the LiveData that the view
 * model holds. An inventory result replaces the local inventory; expanding a group calls
 * onStartLoadingGroup, whose content result comes back through handleContentsResult. Tapping a
 * child passes its activity and content to the listener.
 */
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
import androidx.lifecycle.LiveData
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
import com.ericliu.asyncexpandablelist.CollectionView
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListViewCallbacks
import com.ericliu.asyncexpandablelist.async.AsyncHeaderViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.Utils
import com.valnelor.nioseducation.R
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setImageResource
import app.util.show
import app.util.showMessage
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.concurrent.TimeoutException

/**
 * The fragment is also the callback object the expandable list calls to create and bind rows and
 * to start loading a group's children.
 */
class CurriculumActivitiesFragment : ViewModelFragment<ProgressViewModel>(),
        AsyncExpandableListViewCallbacks<Activity2, ActivityContentApi> {
    /**
     * Assigned in onViewCreated; every handler and the group holder factory read it, so they must
     * run only after the view exists.
     */
    lateinit var expandableList: AsyncExpandableListView<Activity2, ActivityContentApi>
    private var listener: OnActivityContentSelectedListener? = null
    /**
     * A shared palette object, passed to each group holder and used by progressColor;
     * handleProgressResult shadows this name with a local list, so it reads this one as
     * this.colors.
     */
    private val colors = ActivityColorGenerator
    /**
     * Replaced on each successful inventory result; onBindChildViewHolder and onStartLoadingGroup
     * index its groups by position, so positions always refer to the latest inventory.
     */
    private var inventory = CollectionView.Inventory<Activity2, ActivityContentApi>()


    /**
     * The observers are kept in fields so the same instances can be removed before being added
     * again in onActivityCreated.
     */
    private val inventoryObserver = Observer<Resource<CollectionView.Inventory<Activity2, ActivityContentApi>>> {
        handleInventoryResult(it)
    }

    private val contentsObserver = Observer<Resource<CurriculumGroup>> { handleContentsResult(it) }

    private val progressObserver = Observer<Resource<ProgressSummary>> { handleProgressResult(it) }

    private fun handleContentsResult(resource: Resource<CurriculumGroup>) {
        if (resource is Resource.Success) {
            // The ordinal is the group position that onStartLoadingGroup passed to the repository,
            // which lets the list match results to the group it is expanding.
            val group = resource.data.groupOrdinal
            val contents = resource.data.contents
            val list = expandableList

            // The list takes the contents only when they are for the group it is expanding; it
            // then inserts them after the group's row.
            list.onFinishLoadingGroup(group, contents)

            // This fires on any empty result, including one for a group that is not expanding.
            if (resource.data.contents.isEmpty())
                showMessage(R.string.err_empty_data)
        }
    }

    private fun handleInventoryResult(resource: Resource<CollectionView.Inventory<Activity2, ActivityContentApi>>) {
        if (resource is Resource.Progress) {
            showLoading(resource.loading)
        } else if (resource is Resource.Failure) {
            // Default for failures not matched below: a ConnectException or either timeout gives
            // msg_no_internet, an UnknownHostException gives err_server_host, and anything else
            // keeps err_empty_data.
            var errorMessage = R.string.err_empty_data
            when (resource.e) {
                is ConnectException, is SocketTimeoutException, is TimeoutException -> errorMessage = R.string.msg_no_internet
                is UnknownHostException -> errorMessage = R.string.err_server_host
            }

            showMessage(errorMessage)
        } else if (resource is Resource.Success) {
            // The spinner is not hidden here; it is hidden only when a Progress resource with
            // loading false arrives.
            inventory = resource.data
            expandableList.updateInventory(inventory)

            // The adapter can be null before the list is set up, hence the safe call.
            expandableList.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Builds one slice per entry in activityProgress, using its value and name and a colour from
     * progressColor with the shared palette.
     */
    private fun handleProgressResult(resource: Resource<ProgressSummary>) {
        if (resource is Resource.Success) {
            val progressSummary: ProgressSummary = resource.data
            requireView().findViewById<TextView>(R.id.curriculumHeader).show()
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).show()
            val entries = mutableListOf<PieEntry>()
            val colors = mutableListOf<Int>()
            progressSummary.activityProgress.forEach {
                entries.add(
                        PieEntry(
                                it.value,
                                it.name,
                                ColorDrawable(Color.RED)
                        )
                )
                colors.add(it.progressColor(this.colors))
            }

            val dataSet = PieDataSet(entries, "Progress")
            dataSet.setSliceSpace(3f)
            dataSet.setSelectionShift(Utils.convertDpToPixel(5f))
            dataSet.setColors(colors)
            val progressData = PieData(dataSet)
            // Percent values are enabled in onViewCreated, so slices show their share of the
            // total: values 30 and 10 become 75 and 25, and the two-digit pattern turns 5 into 05
            // with no decimals.
            progressData.setValueFormatter(PercentFormatter(DecimalFormat("00")))
            progressData.setValueTextSize(11f)
            progressData.setValueTextColor(Color.WHITE)
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).setData(progressData)

            // The centre shows totalProgress as given, not a sum of the slices.
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).setCenterText("${progressSummary.totalProgress}%")

            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).animateY(1000)
            requireView().findViewById<PieChart>(R.id.curriculumProgressChart).invalidate()
        }
    }

    /**
     * Runs after onViewCreated, so loads may already have finished; LiveData hands the latest
     * value to each new observer. Removing before observing stops a repeated call from adding a
     * second subscription.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewModel.contentStatus.value as LiveData<Resource<CollectionView.Inventory<Activity2, ActivityContentApi>>>).apply {
            removeObserver(inventoryObserver)
            // The fragment itself is the lifecycle owner here, not the view's owner.
            observe(this@CurriculumActivitiesFragment, inventoryObserver)
        }

        (viewModel.studentProgressList.value as LiveData<Resource<CurriculumGroup>>).apply {
            removeObserver(contentsObserver)
            observe(this@CurriculumActivitiesFragment, contentsObserver)
        }

        (viewModel.progressSummary.value as LiveData<Resource<ProgressSummary>>).apply {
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
            description.isEnabled = false
            setDrawHoleEnabled(true)
            setHoleColor(Color.WHITE)
            setHoleRadius(40f)
            setDrawEntryLabels(false)
            legend.isEnabled = false
        }

        // The view is being created, so the fragment is attached and has a context.
        val context = this.context!!
        // With no network nothing is requested, and the list stays empty until the screen is
        // created again.
        if (context.isNetworkAvailable()) {
            viewModel.repository.loadActivities(viewModel.getStudentId(), viewModel.disposables)
            viewModel.repository.loadOverallProgress(viewModel.getStudentId(), viewModel.disposables)
            showLoading(true)
        } else showMessage(R.string.err_no_internet)
    }

    /**
     * Loading and messages share the asyncActivityInventoryProgress view, and showMessage also
     * writes to it.
     */
    override fun showLoading(loading: Boolean) {
        Timber.i("Activity loading : $loading")
        if (loading)
            requireView().findViewById<View>(R.id.asyncActivityInventoryProgress).show()
        else
            requireView().findViewById<View>(R.id.asyncActivityInventoryProgress).hide()
    }

    /**
     * Colour and icon come from the first keyword the name contains, ignoring case and checked in
     * order. "Prose and Poetry" matches Prose first, giving #E12548 and img_prose. A name with
     * "question" gets #FBB611 but the default vocabulary icon, and any other name takes the
     * palette's colour.
     */
    override fun onBindGroupViewHolder(
            context: Context?,
            holder: AsyncHeaderViewHolder,
            groupPosition: Int,
            group: Activity2
    ) {
        val activity = group as Activity2
        // This cast holds because onCreateGroupViewHolder returns only GroupViewHolder.
        holder as GroupViewHolder

        val cardView = holder.itemView.findViewById<CardView>(R.id.activityCard)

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
            setImageResource(it, 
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

    override fun onBindChildViewHolder(
            context: Context?,
            holder: RecyclerView.ViewHolder?,
            groupPosition: Int,
            child: ActivityContentApi
    ) {
        child as ActivityContentApi
        // The header of the child's group, found by position in the current inventory, goes to the
        // click callback with the child.
        val activity = inventory.groups[groupPosition].headerItem

        holder as ChildViewHolder
        holder.itemView.findViewById<TextView>(R.id.contentName).text = child.name
        holder.itemView.setOnClickListener {
            holder.itemClick(activity, child)
        }
    }

    /**
     * Called by the list when a group starts expanding. The position travels with the request so
     * the result can be matched in handleContentsResult.
     */
    override fun onStartLoadingGroup(expectedGroupPosition: Int) {
        val activity = inventory.groups[expectedGroupPosition].headerItem

        viewModel.repository.loadActivityContent(
                viewModel.getStudentId(),
                activity,
                expectedGroupPosition,
                viewModel.disposables
        )
        Timber.i("Get content for activity -> ${activity.name}")
    }

    override fun onCreateGroupViewHolder(
            context: Context?,
            groupType: Int,
            parent: ViewGroup
    ): AsyncHeaderViewHolder {
        val view = parent.inflate(R.layout.item_activity)
        // The list is passed so the holder is tied to it, which requires expandableList to be set
        // already.
        return GroupViewHolder(view, groupType, expandableList, colors)
    }

    override fun onCreateChildViewHolder(
            context: Context?,
            childType: Int,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_activity_content)
        // listener is read at click time, so after onDetach clears it a tap does nothing.
        return ChildViewHolder(view) { curriculum, content ->
            listener?.onCategorySelected(curriculum, content)
        }
    }

    /**
     * Shows its row spinner while its group is expanding and hides it once the group has expanded
     * or collapsed.
     */
    class GroupViewHolder(
            itemView: View, groupType: Int,
            listView: AsyncExpandableListView<Activity2, ActivityContentApi>,
            val colorPalette: ActivityColorGenerator
    ) : AsyncHeaderViewHolder(itemView, groupType, listView) {
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.activity_content_progressBar)

        override fun onGroupExpanded() {
            progressBar.hide()
            Timber.i("Group expanded")
        }

        override fun onGroupStartExpending() {
            progressBar.show()
            Timber.i("Group expanding")
        }

        override fun onGroupCollapsed() {
            progressBar.hide()
            Timber.i("Group collapsed")
        }
    }

    /**
     * Holds the click callback that onBindChildViewHolder invokes with the group's activity and
     * the tapped content.
     */
    class ChildViewHolder(
            itemView: View,
            val itemClick: (Activity2, ActivityContentApi) -> Unit
    ) : RecyclerView.ViewHolder(itemView)

    override fun showMessage(resourceId: Int) {
        val view = requireView().findViewById<View>(R.id.asyncActivityInventoryProgress)
        view.showMessage(resourceId)

    }

    override fun getMenuResId(): Int = 0
    override fun getLayoutResId(): Int = R.layout.fragment_new_curriculum


    interface OnActivityContentSelectedListener {
        fun onCategorySelected(activity: Activity2, content: ActivityContentApi)
    }

    /**
     * The host activity must implement the listener, otherwise attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
            setViewModel(model)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here means clicks after detaching reach no one.
        listener = null
    }
}
