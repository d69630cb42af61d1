/*
 * Shows a dashboard activity's progress as a donut pie chart and its grammar-writing levels as an
 * expandable list of clickable topics. onCreate binds the activity-scoped ProgressViewModel and
 * reads the Activity2 from the arguments. onViewCreated sets up the chart and finds the list, and
 * onActivityCreated subscribes the two observers. onStart asks the view model for both data sets
 * when the network is available. Results come back through progressObserver, which fills the
 * chart, and through itemsObserver into handleListState, which handles loading, errors and the
 * list.
 */
package app.dashboard.curriculum

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.draromex.expandingview.ExpandingList
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.valnelor.nioseducation.R
import app.curriculum.repository.Activity2.ActivityLevel
import app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic
import app.curriculum.repository.ProgressSummary
import app.curriculum.repository.ProgressViewModel
import app.dashboard.curriculum.click.CurriculumContentClickListener
import app.dashboard.data.Activity2
import app.resource.Resource
import app.common.android.ui.color.ActivityColorGenerator
import app.ui.base3.ViewModelFragment
import app.utils.ActivityUtils
import app.utils.ViewUtils
import java.text.DecimalFormat

class GrammarWritingFragment : ViewModelFragment<ProgressViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_grammar_writing
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * Set only in onCreate from the fragment arguments; onViewCreated and onStart read it
     * directly, so the fragment must be created with that bundle entry.
     */
    private lateinit var dashboardActivity: Activity2

    /** The dashboard activity, or null before onCreate sets it (CurriculumContentClickListener.java reads it). */
    val attachments: Activity2?
        get() = if (::dashboardActivity.isInitialized) dashboardActivity else null

    private lateinit var expandingList: ExpandingList

    /**
     * One generator object serves both uses: level indicator colors through nextColor and slice
     * colors through getProgressColor.
     */
    private val colors = ActivityColorGenerator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentActivity = activity ?: throw RuntimeException("Invalid activity")

        // Scope the ProgressViewModel to the activity so that fragments contained by
        // the same activity share it
        val progressViewModel = ViewModelProviders.of(currentActivity)[ProgressViewModel::class.java]
        this.setViewModel(progressViewModel)

        val args = arguments ?: throw RuntimeException("Invalid activity id")
        // The !! throws if the bundle lacks this key, so a missing activity fails at creation and
        // not later in onStart.
        dashboardActivity = args.getParcelable<Activity2>("com.valnelor.nioseducation:BUNDLE_ACTIVITY")!!
    }

    override fun onStart() {
        super.onStart()
        val context = context!!

        // Both fetches run only when there is a network; otherwise the user gets a message and no
        // data request is made.
        if (ViewUtils.isNetworkAvailable(context)) {
            viewModel.fetchProgressSummary(dashboardActivity.dashboardId)
            viewModel.fetchGrammarWritingLevels()
        } else {
            showMessage(R.string.err_no_internet)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = requireView().findViewById<TextView>(R.id.grammarWritingHeader)
        header.text = dashboardActivity.activityDescription.toUpperCase()

        // With setUsePercentValues each slice shows its share of the total, not its raw value.
        // Entry labels and the legend are off, so only the slice values and the center text are
        // drawn.
        requireView().findViewById<PieChart>(R.id.grammarWritingProgressChart).run {
            this.setUsePercentValues(true)

            this.description.isEnabled = false

            this.setDrawHoleEnabled(true)
            this.setHoleColor(Color.WHITE)

            this.setHoleRadius(40F)

            this.setDrawEntryLabels(false)

            this.legend.isEnabled = false
        }

        expandingList = view.findViewById(R.id.expanding_grammar_writing_list)
    }

    /**
     * Only Success updates the chart; Progress and Failure for the summary are ignored here, and
     * handleListState reports list states instead.
     */
    private val progressObserver = Observer<Resource<ProgressSummary>> {
        if (it is Resource.Success) {
            val progressSummary = it.data
            val header = requireView().findViewById<TextView>(R.id.grammarWritingHeader)
            ViewUtils.show(header)

            ViewUtils.show(requireView().findViewById<PieChart>(R.id.grammarWritingProgressChart))

            // One entry per activityProgress item in list order. The colors list built below walks
            // the same list, so slice i gets the color for item i.
            val yVals1 = progressSummary.activityProgress.let { activityProgress ->
                val entries = ArrayList<PieEntry>()
                activityProgress.forEach { progress ->
                    entries += PieEntry(progress.percentage, progress.label, ColorDrawable(Color.RED))
                }
                entries
            }

            val dataSet = PieDataSet(yVals1, "Progress").apply {
                this.sliceSpace = 3F
                this.selectionShift = 5F

                this.colors = progressSummary.activityProgress.map { progress ->
                    ActivityUtils.getProgressColor(progress, this@GrammarWritingFragment.colors)
                }
            }

            val data = PieData(dataSet).apply {
                // Values are percents of the total here: entries of 30 and 10 show as 75 and 25,
                // and a share of 7.4 is formatted as 07.
                this.setValueFormatter(PercentFormatter(DecimalFormat("00")))
                this.setValueTextSize(11F)
                this.setValueTextColor(Color.WHITE)
            }

            requireView().findViewById<PieChart>(R.id.grammarWritingProgressChart).run {
                this.data = data
                // The center shows totalProgress from the summary, which is separate from the
                // slice percentages.
                centerText = "${progressSummary.totalProgress}%"
                this.animateY(1000)
                invalidate()
            }
        }
    }

    private val itemsObserver = Observer<Resource<List<ActivityLevel>>> {
        handleListState(it)
    }

    /**
     * Handles three states: Progress toggles the spinner, Failure maps the exception to a message,
     * and Success rebuilds the list. Any other state is ignored.
     */
    private fun handleListState(contentState: Resource<List<ActivityLevel>>) {
        if (contentState is Resource.Progress) {
            showLoading(contentState.loading)
        } else if (contentState is Resource.Failure) {
            val throwable = contentState.exception
            // Default for failures that are not network related; timeouts and refused connections
            // count as no internet, and an unknown host counts as a server host error.
            var message = R.string.err_empty_data
            if (throwable is java.net.ConnectException ||
                throwable is java.net.SocketTimeoutException ||
                throwable is java.util.concurrent.TimeoutException) {
                message = R.string.msg_no_internet
            } else if (throwable is java.net.UnknownHostException) {
                message = R.string.err_server_host
            }

            showMessage(message)
        } else if (contentState is Resource.Success) {
            // Clears the old items so a repeated Success does not append duplicate levels.
            expandingList.removeAllViews()
            contentState.data.forEach { level ->
                // Inflates the item, attaches it to the list and throws if the layout is not an ExpandingItem
                val layout = expandingList.createNewItem(R.layout.grammar_writing_expanding_layout)

                // The generator keeps its state, so colors go on from where the last rebuild left
                // off instead of starting again.
                val color = colors.nextColor()
                layout.setIndicatorColor(color)
                val itemDescription = layout.findViewById<TextView>(R.id.grammarWritingLevel)
                itemDescription.text = "Level ${level.title}"
                layout.createSubItems(level.topics.size)

                // The loop bound comes from the sub-item count created just above from
                // topics.size, which keeps topics[index] in range.
                for (index in 0 until layout.subItemsCount) {
                    val contentLayout = layout.getSubItemView(index)
                    val topic = level.topics[index]

                    contentLayout.findViewById<TextView>(R.id.grammarWritingContentName).text =
                        topic.title
                    // Each click wraps the topic in a new listener and runs its onClick at once.
                    // It is forwarded only when the host activity implements IDashboardView;
                    // otherwise nothing happens.
                    contentLayout.findViewById<TextView>(R.id.grammarWritingContentName).setOnClickListener {
                        (object : CurriculumContentClickListener<CurriculumTopic>(topic) {
                            override fun onItemClick(item: CurriculumTopic) {
                                (requireActivity() as? IDashboardView)?.onItemClick(item)
                            }
                        }).onClick(it)
                    }
                }
            }
        }
    }

    override fun showMessage(messageRes: Int) {
        // Messages are anchored to the progress view, so that view must exist in the layout.
        ViewUtils.showMessage(requireView().findViewById<View>(R.id.grammarWritingProgress), messageRes)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            ViewUtils.show(requireView().findViewById<View>(R.id.grammarWritingProgress))
        } else {
            ViewUtils.hide(requireView().findViewById<View>(R.id.grammarWritingProgress))
        }
    }

    /**
     * Removing each observer before observing again stops a repeat call from adding it twice. The
     * fragment is the lifecycle owner, so updates stop when it stops.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewModel.contentListState.value as LiveData<Resource<List<ActivityLevel>>>).run {
            removeObserver(itemsObserver)
            observe(this@GrammarWritingFragment, itemsObserver)
        }

        (viewModel.progressSummary.value as LiveData<Resource<ProgressSummary>>).run {
            removeObserver(progressObserver)
            observe(this@GrammarWritingFragment, progressObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
