/*
 * Builds a screen for taking or viewing student attendance, where the "Type" argument chooses the
 * path. "Take" loads attendance for the StartDt–EndDt slot, "GroupStudent" loads a group's
 * students, "Student" loads the whole institution's students, and any other value asks for a past
 * date first. Loaded students become ResponseList rows in TakeAttendanceListAdapter, where a
 * checkbox per row writes isChecked and the search box filters rows by first name. The footer or
 * the all-present/all-absent buttons turn rows into an AttendanceRequest for
 * viewModel.submitAttendance. The submit observer then closes the host activity. Observers are
 * attached in onActivityCreated, after initViews has put an adapter on the RecyclerView, because
 * every observer reaches that adapter through getAdapter().
 */
package app.attendance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.model.AttendanceEntry
import app.attendance.model.AttendanceRequest
import app.attendance.model.AttendanceResponse
import app.attendance.model.ResponseList
import app.coupon.ProfilePreferences
import app.student.data.StudentInfo
import app.student.model.Response
import app.ui.base3.LegacyViewModelFragment
import app.util.*
import com.google.android.material.button.MaterialButton
import com.valnelor.nioseducation.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_takeattendance.*
import okhttp3.ResponseBody

/**
 * Serves as its own DatePickerDialog listener, so onDateSet receives the date picked in the
 * fallback branch of initViews.
 */
class TakeAttendanceFragment : LegacyViewModelFragment<AttendanceViewModel>(),
    View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * onCreateView inflates fragment_takeattendance directly, so this returns 0.
     */
    override fun getLayoutResId(): Int =0

    override fun getMenuResId(): Int = 0
    override fun showLoading(loading: Boolean) {
    }

    override fun showMessage(messageId: Int) {
        showToast(messageId)
    }

    /**
     * Views are looked up in initViews and stay null until it runs, so the non-null assertions on
     * them elsewhere depend on initViews having succeeded.
     */
    private var rootView: View? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    var attendanceList: RecyclerView? = null
    private var footerLayout: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    private var headerCard: CardView? = null
    // Filters the list shown by the RecyclerView's adapter whenever the search term changes
    private var mSearchTerm: String by Delegates.observable("") { _, oldTerm, newTerm ->
        getAdapter().apply {

            // Clearing the term restores every loaded row without going through the Filter, and it
            // also drops the stored currentFilter.
            if (newTerm.isEmpty()) {
                visibleItems.clear()
                visibleItems.addAll(originalItems)
                currentFilter = null
                notifyDataSetChanged()
            }
            else {
                // Filtering is skipped when nothing is loaded, and when only letter case changed:
                // "an" followed by "AN" does not refilter, because the matching in
                // AttendanceFilter ignores case anyway.
                if(originalItems.isNotEmpty() && !oldTerm.equals(newTerm,true)) {
                    AttendanceFilter().filter(newTerm)
                }
            }
        }

    }

    /**
     * Holds the search-text subscriptions, which onDestroyView clears so none of them writes
     * mSearchTerm after the view is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is not the adapter attached to the RecyclerView; the observers build it over the same
     * ResponseList objects, and submission reads its visibleItems. Search filtering reaches only
     * the attached adapter, so this list keeps every loaded row.
     */
    private var adapter: TakeAttendanceListAdapter? = null
    /**
     * Stays "" when there are no arguments, which sends initViews into the date-picker branch.
     */
    var type: String = ""
    private var displayDate: String = ""
    /**
     * Holds the date sent to loadStudents: yyyy-MM-dd from initViews, or the unpadded form built
     * in onDateSet.
     */
    private var startDate: String = ""
    private var messageView: TextView? = null


    /**
     * type is "Present" or "Absent", and only "Present" maps to status 1. Each row of the stored
     * adapter becomes one entry, so three loaded students give three entries that all share one
     * status.
     */
    private fun markAllAttendance(type: String) {
        // Both bulk buttons are disabled first, so a second tap cannot send a second request while
        // this one is pending.
        progressBar!!.show()
        bt_allAbsent.isEnabled = false
        bt_allPresent.isEnabled = false



        // With no stored adapter there is nothing to submit. The buttons are dimmed to 0.2 alpha
        // and left disabled.
        adapter?.also { adapter ->
            var request = AttendanceRequest()
            request.classId = 0
            request.groupId = 0
            // The same id fills the request's userId here and in the footer submit.
            request.userId = ProfilePreferences.getStudentId(activity!!)
            var attendanceList = mutableListOf<AttendanceEntry>()
            var studentsList = adapter.visibleItems
            studentsList.forEach {
                val entry = AttendanceEntry()
                entry.apply {
                    this.sectionId =0
                    // Integer.parseInt throws NumberFormatException for a studentId that is not a
                    // plain integer, and that includes a null studentId.
                    this.studentId = Integer.parseInt(it.studentId)
                    this.status = if( type == "Present")1 else 0
                }
                attendanceList.add(entry)
            }
            request.entries.addAll(attendanceList)

            // StartDt and EndDt are required arguments; the !! assertions throw if either is
            // missing. With no arguments at all, nothing is sent.
            arguments?.let { arg->
                if(activity?.isNetworkAvailable()!!) {
                    viewModel.submitAttendance(
                        request,arg.getString("StartDt")!!
                            ,arg.getString("EndDt")!!
                    )
                } else {
                    showToast(R.string.err_no_internet)
                }
            }
        } ?: kotlin.run {
            progressBar?.hide()
            bt_allAbsent.alpha = 0.2f
            bt_allPresent.alpha = .2f
            bt_allAbsent.isEnabled = false
            bt_allPresent.isEnabled = false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it outlives view recreation and the
        // observers below can be attached to it again.
        viewModel = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_takeattendance, container, false)
        return rootView

    }




    override fun onDestroyView() {
        // Clearing before super ends every pending search subscription while the views it updates
        // still exist.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = Calendar.getInstance()
        // A failure in initViews is logged and shown as a toast rather than crashing. In that case
        // the view fields that initViews should have set may still be null.
        try {
            initViews()
        }
        catch (e: Exception) {
            Log.e("TakeAttendance", "initViews failed", e)
            showToast(e.message ?: e.toString())
        }
        inputSearch.addTextChangedListener(object: TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change creates its own one-item stream and delivers the term on the
                // main thread, because mSearchTerm's observer touches the adapter.
                val disposable =
                    Observable.just(s.toString())
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { mSearchTerm = it }
                disposables.add(disposable)
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.apply {
            // Each observer is removed before it is observed again. The owner is the fragment, not
            // its view, so onActivityCreated can run again on the same fragment without attaching
            // an observer twice.
            attendanceLiveData.removeObserver(responseObserver)
            attendanceLiveData.observe(this@TakeAttendanceFragment,responseObserver)

            submitLiveData.removeObserver(submitObserver)
            submitLiveData.observe(this@TakeAttendanceFragment,submitObserver)

            attendanceListLiveData.removeObserver(batchesObserver)
            attendanceListLiveData.observe(this@TakeAttendanceFragment,batchesObserver)

            summaryLiveData.removeObserver(summaryObserver)
            summaryLiveData.observe(this@TakeAttendanceFragment,summaryObserver)
        }
    }

    private fun initViews() {
        val calendar = Calendar.getInstance()
        // Captures the current moment twice: yyyy-MM-dd for requests and "dd MMM yyyy" for the
        // toolbar title.
        val dateFormat = SimpleDateFormat("dd MMM yyyy")
        dateFormat.apply {
            val date = calendar.time
            startDate = SimpleDateFormat("yyyy-MM-dd").format(date)
            displayDate = dateFormat.format(date)
        }
        val datePickerFrag = Calendar.getInstance()

        requireView().apply {
            startTimeView = findViewById(R.id.lblStartTime)
            endTimeView = findViewById(R.id.lblEndTime)
            val startTimeLayout = findViewById<LinearLayout>(R.id.startTimeLayout)
            val endTimeLayout = findViewById<LinearLayout>(R.id.endTimeLayout)
            val imvSearch = findViewById<ImageView>(R.id.imv_search)
            footerLayout = findViewById(R.id.rl_footer)
            progressBar = findViewById(R.id.pb_progress)
            headerCard = findViewById(R.id.ll_header)
            attendanceList = findViewById(R.id.rv_attendanceList)
            val linearLayoutManager = LinearLayoutManager(activity)
            messageView = findViewById(R.id.commonMessage)
            val gridlayoutManager= GridLayoutManager(activity!!,4)
            attendanceList!!.layoutManager = linearLayoutManager
            val animation: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)
            attendanceList!!.layoutAnimation = animation
            // An empty adapter is attached before any data arrives. getAdapter() depends on it,
            // and the observers later fill it through updateItems.
            attendanceList?.adapter = TakeAttendanceListAdapter(activity!!, arrayListOf())
            arguments?.let {
                type = it.getString("Type")!!
            }



            // "Take" loads the StartDt–EndDt slot for the stored student id. The 120-pixel bottom
            // margin keeps the last rows above the footer that this branch shows.
            if (type == "Take") {
                findViewById<LinearLayout>(R.id.ll_toplayout).show()
                setToolbarTitle(displayDate)
                val calNow = Calendar.getInstance()
                val formattedDateTime = SimpleDateFormat("hh:mm a")
                val currentTime = formattedDateTime.format(calNow.time)

                val usrId = ProfilePreferences.getStudentId(requireContext()).toString()

                val animation: LayoutAnimationController =AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)
                attendanceList!!.layoutAnimation = animation
                progressBar!!.show()

                arguments?.let { arg ->
                    if(activity?.isNetworkAvailable()!!) {
                        viewModel.loadAttendance(arg.getString("StartDt")!!
                            ,arg.getString("EndDt")!!,usrId)
                    } else {
                        showToast(R.string.err_no_internet)
                    }
                }

                attendanceList!!.layoutParams = (attendanceList!!.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, 120)
                }
                footerLayout!!.show()
            }
            else if (type == "GroupStudent") {
                findViewById<LinearLayout>(R.id.ll_toplayout).show()
                arguments?.let { args ->
                    if(activity?.isNetworkAvailable()!!) {
                        viewModel.apply {
                            setLoading(true)
                            instituteRequest(args.getString("GroupId")!!)
                        }
                    } else {
                        showToast(R.string.err_no_internet)
                    }
                }
            }
            else if (type == "Student") {
                findViewById<LinearLayout>(R.id.ll_toplayout).hide()
                arguments?.let {
                    if(activity?.isNetworkAvailable()!!) {
                        viewModel.apply {
                            setLoading(true)
                            allStudents(ProfilePreferences.getInstitutionId(activity!!).toString())
                        }
                    } else {
                        showToast(R.string.err_no_internet)
                    }

                }

            }
            else {
                // Any other type, including the default "", hides the search box, header and
                // footer and opens a date picker. The picked date arrives in onDateSet.
                findViewById<LinearLayout>(R.id.ll_toplayout).hide()
                headerCard?.hide()
                progressBar!!.hide()
                val dialog = DatePickerDialog(requireContext(),R.style.DatePickerTheme,this@TakeAttendanceFragment,datePickerFrag.get(Calendar.YEAR),datePickerFrag.get(Calendar.MONTH),datePickerFrag.get(Calendar.DAY_OF_MONTH))
                dialog.apply {
                    val inputSearch = requireView().findViewById<EditText>(R.id.inputSearch)
                    inputSearch.hide()
                    // The latest selectable day is the one containing the moment one second before
                    // the fragment captured the time.
                    datePicker.maxDate = datePickerFrag.timeInMillis - 1000
                    setCanceledOnTouchOutside(true)
                    show()
                    // The cancel button clears the search term, so every loaded row shows again.
                    setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, which ->
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            resetFilter()
                        }
                    }
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color(R.color.colorPrimary))
                    getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color(R.color.colorPrimary))
                    getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
                }
                // These hints appear only in this branch.
                startTimeView!!.hint = "Batch start time"
                endTimeView!!.hint = "Batch end time"
                attendanceList!!.layoutParams = (attendanceList!!.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
                footerLayout!!.hide()

            }

            // Both bulk buttons check the network here; markAllAttendance checks it again before
            // sending.
            bt_allAbsent.setOnClickListener {
                if (requireContext().isNetworkAvailable()) {
                    markAllAttendance("Absent")
                } else {
                    showToast("Please check your internet connection")
                }
            }

            bt_allPresent.setOnClickListener {
                if (requireContext().isNetworkAvailable()) {
                    markAllAttendance("Present")
                } else {
                    showToast("Please check your internet connection")
                }

            }

            footerLayout!!.setOnClickListener {
                if(requireContext().isNetworkAvailable()) {

                    // Only the three listed types submit from the footer. The date-picker branch
                    // hides the footer and never reaches this code.
                    if (footerLayout!!.childCount != 0 && (type == "Take" || type == "Student" || type == "GroupStudent")) {
                        progressBar!!.show()

                        adapter?.apply {
                            var request = AttendanceRequest()
                            request.classId = 0
                            request.groupId = 0
                            request.userId = ProfilePreferences.getStudentId(activity!!)
                            var attendanceList = mutableListOf<AttendanceEntry>()
                            var studentsList = this.visibleItems
                            studentsList.forEach {
                                val entry = AttendanceEntry()
                                entry.apply {
                                    this.sectionId = 0
                                    this.studentId = Integer.parseInt(it.studentId)
                                    // Each loaded row is sent, ticked or not: three students with
                                    // two ticked give statuses 1, 1 and 0.
                                    this.status = if (it.isChecked) 1 else 0
                                }
                                if (it.isChecked && type == "Student") {
                                }
                                attendanceList.add(entry)
                            }
                            request.entries.addAll(attendanceList)

                            arguments?.let { arg ->
                                if(activity?.isNetworkAvailable()!!) {
                                    viewModel.submitAttendance(
                                        request,arg.getString("StartDt")!!
                                        ,arg.getString("EndDt")!!
                                    )
                                } else {
                                    showToast(R.string.err_no_internet)
                                }
                            }
                        } ?: kotlin.run {
                            // No stored adapter means no data has loaded yet, so the spinner is
                            // hidden and the user is told no students are selected.
                            progressBar?.hide()
                            showToast("You have not select any student")
                        }
                    }
                } else {
                    showToast("Please check your internet connection")
                }




            }
        }
    }

    /**
     * monthOfYear from DatePicker counts from 0, hence the +1 in both the title and startDate.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = org.threeten.bp.LocalDate.of(year, monthOfYear + 1, dayOfMonth).format(
            org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM yyyy")
        )
        // Month and day are not zero-padded. Month index 2 and day 5 give "-3-5", unlike the
        // yyyy-MM-dd string that initViews stores.
        startDate = "$year-${monthOfYear + 1}-$dayOfMonth"
        setToolbarTitle(date)
        progressBar?.show()
        val usrId = ProfilePreferences.getStudentId(requireContext()).toString()
        // A side-right animation replaces the fall-down one set in initViews, so rows loaded for a
        // picked date animate differently.
        val animation: LayoutAnimationController =AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_side_right)
        attendanceList!!.layoutAnimation = animation
        if(activity?.isNetworkAvailable()!!) {
            viewModel.apply {
                setLoading(true)
                loadStudents(startDate, usrId)
            }
        } else {
            showToast(R.string.err_no_internet)
        }

    }

    override fun onClick(v: View) {

    }

    /** Shows every loaded student again, whatever was typed in the search field. */
    private fun resetFilter() {
        mSearchTerm = ""
    }

    /**
     * The cast throws unless initViews has already set a TakeAttendanceListAdapter on
     * attendanceList.
     */
    fun getAdapter(): TakeAttendanceListAdapter = attendanceList?.adapter as TakeAttendanceListAdapter

    /**
     * Keeps two lists: originalItems holds everything loaded and visibleItems holds what is
     * displayed after filtering. Both lists refer to the same ResponseList objects.
     */
    class TakeAttendanceListAdapter(context: FragmentActivity, responseList: ArrayList<ResponseList>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

        /**
         * This is the caller's list itself, and updateItems clears it in place, so a list passed
         * to this constructor should not be shared elsewhere.
         */
        val originalItems = responseList
        val visibleItems = LinkedList<ResponseList>()
        /**
         * Written by performFiltering and set to null when the search term is cleared.
         */
        var currentFilter: String? = null

        init {
            visibleItems.addAll(originalItems)
        }

        inner class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var checkBox: CheckBox = itemView.findViewById(R.id.cb_attendance)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.takeattendancelist_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun getItemCount(): Int {
            return visibleItems.size
        }

        /**
         * markedStatus is reset to "0" on every bind, so it keeps no per-row state across
         * scrolling.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).apply {
                val responseList = visibleItems[position]
                checkBox.text = responseList.firstName
                visibleItems[position].markedStatus = "0"
                // The listener is replaced before isChecked is set, and setting isChecked fires
                // it. The new listener therefore writes this row's own value back. In the other
                // order, a recycled holder's old listener would copy this state onto the row it
                // showed before.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    visibleItems[position].isChecked = isChecked
                }
                checkBox.isChecked = responseList.isChecked
            }
        }

        /** Update the items in the list */
        fun updateItems(newGroups: List<ResponseList>) {
            // Both lists are emptied before they are refilled, so a reload replaces rows rather
            // than appending to them.
            originalItems.clear()
            visibleItems.clear()
            visibleItems.addAll(newGroups)
            originalItems.addAll(newGroups)
            notifyDataSetChanged()
        }




        /**
         * Returns a new filter each time, and each new filter copies the originalItems of that
         * moment.
         */
        override fun getFilter(): Filter = AttendanceFilter()


        /**
         * Matches a query as a case-insensitive substring of firstName. "ra" keeps both "Ravi" and
         * "Sara". Rows with a null or empty firstName never match a non-empty query.
         */
        inner class AttendanceFilter : Filter() {
            // Copied on the UI thread when the filter is made; the worker thread reads only this copy.
            private val items = ArrayList(originalItems)
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or empty constraint clears currentFilter and passes every copied row
                // through unchanged.
                currentFilter=(if (constraint.isNullOrEmpty()) null else constraint.toString())
                val query = currentFilter
                val sourceItems = items
                val filteredItems =
                    if (query.isNullOrEmpty())
                        sourceItems
                    else sourceItems.filterTo(ArrayList()) {

                        !it.firstName.isNullOrEmpty() &&
                                (it.firstName?:"").isNotEmpty() &&

                                (it.firstName?:"").toLowerCase()
                                    .contains(query.toLowerCase())


                    }
                results.count = filteredItems.size
                results.values = filteredItems
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the UI thread and replaces the displayed rows with the result. A missing
                // or empty result leaves the list empty.
                val sourceItems = results?.values as ArrayList<ResponseList>?
                visibleItems.clear()
                if(!sourceItems.isNullOrEmpty()) {
                    visibleItems.addAll(sourceItems)
                }
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Fills the list only for type "Take" with a non-empty responseList. An empty or null list
     * dims both bulk buttons to 0.5 and shows the "No batch found" message. The !! throws if the
     * response itself is null.
     */
    private val responseObserver = Observer<AttendanceResponse> { response ->
        progressBar!!.hide()
        response!!.responseList.apply {
            if (!this.isNullOrEmpty()) {
                if (type == "Take") {
                    progressBar!!.hide()
                    messageView?.hide()
                    // The cast assumes the response list is an ArrayList, and it throws otherwise.
                    adapter = TakeAttendanceListAdapter(activity!!, this as ArrayList<ResponseList>)
                    getAdapter().updateItems(this)


                }
            }
            else {


                requireView().findViewById<MaterialButton>(R.id.bt_allAbsent).alpha = .5f
                requireView().findViewById<MaterialButton>(R.id.bt_allPresent).alpha = .5f
                messageView?.show()
                messageView?.setDrawable(R.drawable.ic_assignment_white_24dp)
                messageView?.text = "No batch found in this time slot"
            }
        }
    }

    /**
     * A successful submission closes the hosting activity, so this screen does not return to an
     * editable state.
     */
    private val submitObserver = Observer<ResponseBody> {
        progressBar?.hide()
        activity?.finish()
        showToast("Attendance has been submitted")
    }

    /**
     * Turns each StudentInfo into an unchecked row with attendanceStatus "0" and the stored
     * student id as userId. A null response gives an empty list.
     */
    private val batchesObserver = Observer<List<StudentInfo>> { response ->
        val filteredList = response
                            ?.mapTo(ArrayList<ResponseList>()) {
                                ResponseList().apply {
                                    firstName = it.studentName
                                    userId = ProfilePreferences
                                                .getStudentId(activity!!).toString()
                                    studentId = it.studentId
                                    attendanceStatus = "0"
                                }
                            } ?: arrayListOf()




        progressBar!!.hide()
        // The stored adapter and the displayed one are built from the same filteredList, so ticks
        // made on screen reach the rows that submission reads.
        adapter = TakeAttendanceListAdapter(activity!!, filteredList)
        getAdapter().updateItems(filteredList)
    }


    /**
     * Builds rows only when attributes.status equals "success", ignoring case. Any other status,
     * or missing sections, loads an empty list and clears what was shown.
     */
    private val summaryObserver = Observer<Response> {
        val tempList = arrayListOf<ResponseList>()
        if( it?.attributes?.status?.equals("success",true) == true) {
            it.attributes?.sections?.let {
                if (it.isNotEmpty()) {
                    it.forEach { it ->
                        tempList.add(
                            ResponseList().apply {
                                firstName = it?.studentName
                                userId = ProfilePreferences
                                    .getStudentId(activity!!).toString()
                                studentId = it?.studentId
                                attendanceStatus = "0"
                            }
                        )
                    }
                }
            }
        }

        progressBar!!.hide()

        // As in the other observers, the stored adapter is replaced and the displayed adapter is
        // refilled from the same list.
        adapter = TakeAttendanceListAdapter(activity!!, tempList)
        getAdapter().updateItems(tempList)

    }

}
