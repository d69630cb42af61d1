/*
 * Shows the groups of the signed-in institution as a list, with an empty-state panel and error
 * messages. The order of lifecycle calls matters. onCreate attaches a fragment-scoped
 * GroupViewModel. onViewCreated installs a ScheduleAdapter on the list. onActivityCreated
 * subscribes groupsObserver to the view model's institutionState. onStart asks the repository for
 * the groups when the network is up. The observer turns each Resource into either a message, the
 * empty state, or a refill of the adapter's shared list.
 */
package app.report.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coupon.ProfilePreferences
import app.group.list.GroupViewModel
import app.resource.Resource
import app.student.data.GroupDetail
import app.ui.base3.LegacyViewModelFragment
import app.util.isNetworkAvailable
import app.util.showMessage
import app.util.hide
import app.util.show
import com.valnelor.nioseducation.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class BatchListFragment : LegacyViewModelFragment<GroupViewModel>(), SwipeRefreshLayout.OnRefreshListener {


    override fun onRefresh() {
    }

    override fun getMenuResId(): Int = 0

    /**
     * The layout must contain the ids commonList, commonEmptyMessage, lblCommonEmptyMessage and
     * commonProgressBar, because every lookup below finds them with requireView().
     */
    override fun getLayoutResId(): Int = R.layout.view_common_list

    override fun showLoading(loading: Boolean) {

    }

    override fun showMessage(messageRes: Int) {
        requireView().showMessage(messageRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ViewModelProviders.of(this)
        // Passing this as the owner scopes the view model to this fragment rather than to its
        // activity.
        setViewModel(factory[GroupViewModel::class.java])
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Success and Failure change the screen here, while Progress changes nothing on it.
     */
    private val groupsObserver = Observer<Resource<List<GroupDetail>>> { groupResource ->
        when (groupResource) {
            is Resource.Progress -> {
                val isLoading = groupResource.loading
            }
            is Resource.Failure -> {
                val exception = groupResource.exception
                // Network exceptions map to message resources. For example, a
                // SocketTimeoutException gives msg_no_internet, an UnknownHostException gives
                // err_server_host, and any other exception type falls back to err_empty_data.
                val error = when (exception) {
                    is ConnectException, is SocketTimeoutException, is TimeoutException -> R.string.msg_no_internet
                    is UnknownHostException -> R.string.err_server_host
                    else -> R.string.err_empty_data
                }
                requireView().showMessage(error)
            }
            is Resource.Success -> {
                val groups = groupResource.data
                when {
                    // A successful but empty list counts as no groups, not as an error.
                    groups.isEmpty() -> showEmptyState()
                    else -> {
                        showGroups(groups)
                    }
                }
            }
        }
    }

    /**
     * Unlike showGroups, this leaves the progress bar's visibility as it was.
     */
    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.commonEmptyMessage).show()
        requireView().findViewById<RecyclerView>(R.id.commonList).hide()
        requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage).setText(R.string.err_no_group)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.institutionState.run {
            // Removing first keeps a repeated onActivityCreated from adding the same observer
            // twice. The observer follows the fragment's lifecycle, not the view's.
            removeObserver(groupsObserver)
            observe(this@BatchListFragment, groupsObserver)
        }
        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setActionBarTitle("")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.commonList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.commonList).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.commonList).setItemAnimator(DefaultItemAnimator())

        // Each new view gets a fresh adapter with an empty list. The batch type comes from the
        // "type" argument, and is null when that argument is absent.
        requireView().findViewById<RecyclerView>(R.id.commonList).adapter = ScheduleAdapter(requireActivity(), arguments?.getString("type"))
    }

    override fun onStart() {
        super.onStart()
        // The stored institution id is read on every start, so the list is requested again each
        // time the fragment becomes visible.
        val institutionId = ProfilePreferences.getInstitutionId(requireContext())

        // call batch list
        if (requireActivity().isNetworkAvailable())
            viewModel.repository.fetchGroups(institutionId.toString(), viewModel.disposables)
        else
            requireView().showMessage("Please check your internet connection")
    }

    /**
     * Assumes the adapter installed in onViewCreated is still attached, because it is cast to
     * ScheduleAdapter below.
     */
    private fun showGroups(groups: List<GroupDetail>) {
        requireView().findViewById<RecyclerView>(R.id.commonList).show()
        requireView().findViewById<View>(R.id.commonProgressBar).hide()
        requireView().findViewById<View>(R.id.commonEmptyMessage).hide()

        (requireView().findViewById<RecyclerView>(R.id.commonList).adapter as ScheduleAdapter).run {
            // The adapter's list is a val, so it is cleared and refilled in place rather than
            // replaced. notifyDataSetChanged then rebinds every row.
            this.groups.clear()
            this.groups.addAll(groups)
            notifyDataSetChanged()
        }
    }

    /**
     * The adapter owns a mutable groups list that starts empty by default, and the fragment
     * refills it through showGroups.
     */
    class ScheduleAdapter(val activity: FragmentActivity, val type: String?, val groups: ArrayList<GroupDetail> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.getContext())
            val view: View = inflater.inflate(R.layout.item_meeting_details, parent, false)
            return ScheduleViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ScheduleViewHolder
            val schedule = groups[position]
            // Binding requires a non-null type. A null type throws NullPointerException here, for
            // every row.
            val batchType = type!!
            with(holder) {
                itemView.findViewById<TextView>(R.id.lblMeetingTitle).text = schedule.name
                // Each row's click listener is built from the activity, that row's group and the
                // batch type.
                itemView.findViewById<RelativeLayout>(R.id.rl_schedule).setOnClickListener(ItemClickListener(activity, schedule, batchType))
            }
        }

        override fun getItemCount(): Int = groups.size

        class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
