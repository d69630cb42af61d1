/*
 * Shows a searchable list of students, each marked present or absent, for the date range passed in
 * the arguments "startDt" and "endDt". onCreate obtains the AttendanceViewModel, onViewCreated
 * installs an empty adapter and a search-box listener, onActivityCreated attaches dataObserver,
 * and onStart asks the view model for the batch details. The observer copies the response into the
 * adapter's master list (allStudents) and its displayed list (studentsFilterGroups). Each text
 * change is assigned to mSearchTerm on the main thread, and the observable delegate on that
 * property either restores the full list or runs StudentFilter. Every adapter access goes through
 * the RecyclerView, so it works only while the fragment's view exists.
 */
package app.attendance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.model.batch.details.AttendanceBatchDetails
import app.attendance.data.model.StudentAttendanceItem
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.addTo
import app.util.hide
import app.util.isNetworkAvailable
import app.util.setIcon
import app.util.show
import app.util.stringOf
import app.util.toast
import com.valnelor.nioseducation.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class ViewAttendanceStudentListFragment : LegacyViewModelFragment<AttendanceViewModel>() {
    companion object {
    }

    /**
     * Assigning this property runs the searchTermDelegate callback; the initial "" does not
     * trigger it.
     */
    private var mSearchTerm by searchTermDelegate("")
    private val disposables = CompositeDisposable()

    /**
     * Only a "success" status with a non-empty responseList replaces the adapter's data; anything
     * else hides the list and shows the no-result message, leaving any older rows in the adapter.
     */
    private val dataObserver = Observer<AttendanceBatchDetails>{

        if ((it?.meta?.status=="success") && it.responseList != null && it.responseList.isNotEmpty()) {

            // Both lists are cleared first because onStart requests data each time the fragment
            // starts, and each delivery would otherwise append duplicate rows.
            this.listAdapter.allStudents.clear()
            this.listAdapter.studentsFilterGroups.clear()

            this.listAdapter.studentsFilterGroups.addAll(it.responseList)
            this.listAdapter.allStudents.addAll(it.responseList)
            this.listAdapter.notifyDataSetChanged()
            // Reapplies an active search to the fresh data; filtering is asynchronous, so the full
            // list is bound until publishResults replaces it.
            if (mSearchTerm.isNotEmpty()) this.listAdapter.filter.filter(mSearchTerm)
            requireView().findViewById<RecyclerView>(R.id.commonList).show()
            requireView().findViewById<TextView>(R.id.commonMessage).hide()
        } else {
            showMessage(R.string.no_result_found, R.drawable.ic_assessment_white_24dp)
        }
    }


    /**
     * allStudents is the master copy and studentsFilterGroups is what is bound to rows; only the
     * observer and the search delegate change allStudents.
     */
    class ViewAttendanceListAdapter(val allStudents:ArrayList<StudentAttendanceItem> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
        var searchQuery: String? = null
        val studentsFilterGroups = java.util.LinkedList<StudentAttendanceItem>()

        /**
         * getFilter builds a new StudentFilter on every call, so each filter request takes its own
         * snapshot of allStudents at that moment.
         */
        class StudentFilter(val adapter: ViewAttendanceListAdapter) : Filter() {
            // Copied on the UI thread when the filter is created; the worker thread reads only this copy.
            private val students = ArrayList(adapter.allStudents)
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread. searchQuery is written in publishResults, on the UI thread.
                val query = if (constraint.isNullOrEmpty()) null else constraint.toString()
                // An empty query hands back the copied list itself.
                filterResults.values = if (query.isNullOrEmpty()) students else ArrayList<StudentAttendanceItem>().apply {
                    students.filterTo(this) {
                        val studentName = it.studentName
                        val searchQuery = query
                        // Case-insensitive substring match: the query "an" keeps "Anita" and
                        // "Rohan" but drops "Meera"; students with a null or empty name never
                        // match. query is non-null here because the empty case took the other
                        // branch.
                        !studentName.isNullOrEmpty() && studentName.toLowerCase().contains(searchQuery?.toLowerCase()!!)
                    }
                }
                // The count is the size of the result list, or 0 if values is not an ArrayList.
                filterResults.count = (filterResults.values as? ArrayList<StudentAttendanceItem>)?.size ?: 0
                return filterResults
            }

            // Replaces the displayed rows with the result; a null or empty result leaves the list
            // empty rather than falling back to all students.
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

                @Suppress("UNCHECKED_CAST")
                val filteredActions = results?.values as ArrayList<StudentAttendanceItem>?
                adapter.searchQuery = if (constraint.isNullOrEmpty()) null else constraint.toString()
                adapter.studentsFilterGroups.clear()
                if (!filteredActions.isNullOrEmpty()) {
                    adapter.studentsFilterGroups.addAll(filteredActions)
                }
                adapter.notifyDataSetChanged()
            }
        }

        init {
            // The displayed list starts as a copy of whatever master list the constructor
            // received.
            studentsFilterGroups.addAll(allStudents)
        }

        class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val attendanceIcon: ImageView = itemView.findViewById(R.id.imv_attendance)
            val presentLabel: TextView = itemView.findViewById(R.id.tv_present)
            val absentIcon: ImageView = itemView.findViewById(R.id.imv_absent)
            val icon: ImageView = itemView.findViewById(R.id.imv_student)
            val nameView: TextView = itemView.findViewById(R.id.tv_name)
            val mobileView: TextView = itemView.findViewById(R.id.tv_mobileno)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as StudentViewHolder
            holder.nameView.text = studentsFilterGroups[position].studentName
            holder.mobileView.text = studentsFilterGroups[position].mobileNo

            // Only a status of exactly "0" shows the absent icon and label; any other value is
            // shown as Present.
            if (studentsFilterGroups[position].attendanceStatus.equals("0")) {
                holder.absentIcon.visibility = View.VISIBLE
                holder.attendanceIcon.visibility = View.GONE
                holder.presentLabel.text = "Absent"
            } else {
                holder.absentIcon.visibility = View.GONE
                holder.attendanceIcon.visibility = View.VISIBLE
                holder.presentLabel.text = "Present"
            }
        }

        override fun getItemCount() = studentsFilterGroups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.viewattendancelist_item, parent, false)
            return StudentViewHolder(itemView)
        }

        override fun getFilter() = StudentFilter(this)
    }

    /**
     * Looked up on every access; requireView throws if called after the view is destroyed or
     * before it exists.
     */
    private val listAdapter: ViewAttendanceListAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.commonList).adapter as ViewAttendanceListAdapter


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing first keeps a single registration of dataObserver if onActivityCreated runs
        // again for this fragment.
        viewModel.processBatchDetails.removeObserver(dataObserver)
        viewModel.processBatchDetails.observe(this,dataObserver)
    }


    override fun onStart() {
        super.onStart()
        // Without a network only a toast is shown and no request is made. The "startDt" and
        // "endDt" arguments must both be present, as the !! operators throw otherwise.
        if (activity!!.isNetworkAvailable()) {
            viewModel.getBatchDetails(ProfilePreferences.getStudentId(activity!!).toString(),arguments?.getString("startDt")!!,arguments?.getString("endDt")!!)
        } else {
            toast(R.string.err_no_internet)
        }
    }

    /**
     * Swaps the list for the message view and sets its icon and text from resources.
     */
    private fun showMessage(messageResId: Int, iconResId: Int) {
        requireView().findViewById<RecyclerView>(R.id.commonList).hide()
        requireView().findViewById<TextView>(R.id.commonMessage).show()
        requireView().findViewById<TextView>(R.id.commonMessage).setIcon(iconResId)
        requireView().findViewById<TextView>(R.id.commonMessage).text = stringOf(messageResId)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) requireView().findViewById<ProgressBar>(R.id.attendanceProgress).show()
        else requireView().findViewById<ProgressBar>(R.id.attendanceProgress).hide()
    }

    /**
     * This overload only shows a toast and leaves the list visible.
     */
    override fun showMessage(messageResId: Int) = toast(messageResId)

    override fun getLayoutResId() = R.layout.viewattendancecommon_list

    override fun getMenuResId() = 0

    // An empty term restores the full list; any other new term filters it by student name
    private inline fun searchTermDelegate(placeholder: String) = Delegates.observable(placeholder, {
        _, oldValue, newValue ->
        if (newValue.isEmpty()) {
            this.listAdapter.studentsFilterGroups.clear()
            this.listAdapter.studentsFilterGroups.addAll(this.listAdapter.allStudents)
            this.listAdapter.searchQuery = null
            this.listAdapter.notifyDataSetChanged()
        } else {
            // Filters only when data has arrived and the term changed other than by letter case,
            // so going from "Ana" to "ana" does nothing; a term typed before data arrives is
            // applied later by dataObserver.
            if (this.listAdapter.allStudents.isNotEmpty() && !oldValue.equals(newValue, true)) {
                this.listAdapter.filter.filter(newValue)

            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it is not shared with the hosting
        // activity.
        val viewModelFactory = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)
        viewModel =viewModelFactory!!
    }

    override fun onDestroyView() {
        // Clearing drops pending search subscriptions, so none of them assigns mSearchTerm (and so
        // reaches listAdapter) after the view is gone.
        disposables.clear()
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.inputSearch).show()

        requireView().findViewById<RecyclerView>(R.id.commonList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutManager = LinearLayoutManager(context)
        // The adapter starts empty; dataObserver fills it when the view model delivers data.
        requireView().findViewById<RecyclerView>(R.id.commonList).adapter = ViewAttendanceListAdapter()
        requireView().findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(str: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each text change builds its own single-value stream whose result is delivered on the
            // main thread and assigned to mSearchTerm; every subscription is added to disposables.
            override fun onTextChanged(str: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Observable.just(str.toString())
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { mSearchTerm = it })
                        .addTo(disposables)
            }
        })
    }




}
