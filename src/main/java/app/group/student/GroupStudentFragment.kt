/*
 * Shows the students of one group in a searchable list and builds the add and delete actions
 * around it. An activity-scoped StudentGroupViewModel does the loading: onStart asks it for the
 * group and for the available students. Two StudentListObserver instances copy the results into
 * this fragment's lists. Kind 1 fills checkedStudents, groupStudents and the StudentAdapter, and
 * kind 0 fills allStudents. Text typed in the search box is assigned to mSearchTerm, whose
 * delegate drives the adapter's prefix filter. The filter menu narrows the rows by board and
 * class. The add button opens a dialog of Record contacts built from allStudents, and the delete
 * button sends checked members through saveAllGroup, after which refreshObserver reloads the
 * group.
 */
package app.group.student

import app.registration.UserProfile
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board.dialog.RegistrationView
import app.coupon.ProfilePreferences
import app.coupon.User
import app.resource.Resource
import app.student.model.Record
import app.ui.base3.LegacyViewModelFragment
import ui.contacts.select.ContactsAdapter
import app.util.hide
import app.util.inflate
import app.util.show
import app.util.showMessage
import app.util.toast
import api.student.group.model.GroupSummary
import api.student.group.model.response.GroupInfo
import api.student.group.model.response.GroupListResponse
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valnelor.nioseducation.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.item_group_student.view.*
import kotlinx.android.synthetic.main.view_common_list.*
import okhttp3.ResponseBody
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GroupStudentFragment : LegacyViewModelFragment<StudentGroupViewModel>() {

    private val handler: Handler = Handler()

    @JvmField var group: GroupSummary? = null
    /**
     * String form of the group's id, set from group in onCreateView and onStart; it goes into the
     * delete payload and into every reload.
     */
    var groupId = ""
    /**
     * Holds the group's description, which onStart also shows as the action bar title.
     */
    var searchKey = ""
    // Filters
    @JvmField var boardFilter: String? = null
    @JvmField var classFilter: String? = null
    // Adapter of the add-students dialog
    @JvmField var dialogAdapter: ContactsAdapter? = null

    /**
     * Observers
     */
    private val listObserver = StudentListObserver(1, this)
    /**
     * Filled only by contactsObserver (kind 0) from groupsLiveData. It is cleared on every
     * emission, so it always reflects the latest response.
     */
    val allStudents = arrayListOf<GroupInfo>()
    // The same list (the students not in the group) by the name the add dialog's helpers use
    @JvmField val availableList = allStudents
    /**
     * Filled by no code in this class.
     */
    val loadedStudents = arrayListOf<GroupInfo>()
    /**
     * Replaced wholesale by listObserver with the group's members on each successful load. The
     * delete button reads each entry's checked flag from here.
     */
    @JvmField val checkedStudents = arrayListOf<GroupInfo>()
    val contacts = arrayListOf<Record>()
    private val contactsObserver = StudentListObserver(0, this)

    private val disposables = CompositeDisposable()

    /**
     * Every assignment runs SearchTermProperty.afterChange, so setting this value is what filters
     * or resets the list.
     */
    private var mSearchTerm by SearchTermProperty("")

    /**
     * This layout supplies the synthetic views used below: commonList, inputSearch, the add and
     * delete buttons, the progress bar and the empty-message views.
     */
    override fun getLayoutResId(): Int
        = R.layout.view_common_list

    override fun getMenuResId() = R.menu.menu_attendancefilter

    /**
     * The cast throws until onViewCreated has set the adapter, so nothing may read this before the
     * view exists.
     */
    val studentAdapter: StudentAdapter get() = commonList.adapter as StudentAdapter

    /**
     * ViewModel Initialization
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity means every fragment of that activity that asks for
            // StudentGroupViewModel shares this instance and its LiveData.
            viewModel = ViewModelProviders.of(it).get(StudentGroupViewModel::class.java)
        }
    }

    /**
     * Fragment Events
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // listObserver is bound to the fragment's lifecycle, not the view's. This method can run
        // again when the view is recreated, so the observer is removed first to keep a single
        // registration.
        viewModel.currentGroupLiveData.apply {
            // Avoid Multiple Observe
            removeObserver(listObserver)
            observe(this@GroupStudentFragment, listObserver)
        }
        // These observers use this fragment's view lifecycle as owner, so they are removed when
        // the view is destroyed.
        viewModel.classesSource.observe(viewLifecycleOwner, resourceObserver)
        viewModel.userLiveData.observe(viewLifecycleOwner, updateObserver)
        viewModel.groupsLiveData.observe(viewLifecycleOwner, contactsObserver)
        viewModel.groupSaveLiveData.observe(viewLifecycleOwner, refreshObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        savedInstanceState?.let {
            // Restores the group saved in onSaveInstanceState under the same key, so groupId is
            // known before onStart reads the arguments.
            group = it.getParcelable("bundle_key_group")
        }
        group?.apply {
            this@GroupStudentFragment.groupId = this@apply.groupId.toString()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_search)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                val dialog = MaterialDialog(activity!!).apply {
                    title(R.string.action_attendancefilter)
                    customView(R.layout.dialog_brasaren_content_filter_view)
                    val contentView = getCustomView()!!
                    val boardList = RegistrationView.Companion.boardNames
                    val students = arrayListOf<GroupInfo>()
                    val spinBoard: Spinner = contentView.findViewById(R.id.spinner_board)
                    val spinClass: Spinner = contentView.findViewById(R.id.spinner_class)
                    spinBoard.adapter =
                        ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_dropdown_item, boardList)
                    spinBoard.onItemSelectedListener = BoardSelectionListener(students, boardList, spinClass, this@GroupStudentFragment)
                    positiveButton(R.string.action_apply) {
                        // Filters the full membership in groupStudents, not the rows currently
                        // shown. A filter therefore never stacks on an earlier one. boardFilter
                        // and classFilter are read when Apply is pressed, and null means no
                        // restriction. Example: boardFilter "A" with classFilter null keeps every
                        // student on board "A" in any class. A student whose board is null is
                        // dropped whenever a board filter is set.
                        studentAdapter.replaceAll(
                            groupStudents.filter {
                                // Filter by Board
                                (boardFilter == null || it.board != null && boardFilter == it.board) &&
                                        // Filter by Class
                                        (classFilter == null || classFilter == it.className)
                            }
                        )
                    }
                    negativeButton(R.string.cancel)
                }
                dialog.show()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        if (arguments != null) {
            // Arguments take priority over the saved-state group whenever both exist.
            group = arguments!!.getParcelable("bundle_key_group")
        }
        group?.apply {
            // Both loads run on every start, so returning to the fragment refetches the available
            // students and the members. Their results arrive through contactsObserver and
            // listObserver.
            viewModel.getAvailableStudents(
                this.groupId.toString(),
                ProfilePreferences.getInstitutionId(context!!).toString()
            )
            viewModel.loadGroup(this.groupId.toString())
            this@GroupStudentFragment.groupId = this.groupId.toString()
            searchKey = this.groupDescription.toString()
            setActionBarTitle(searchKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputSearch.show()
        inputSearch.hint = "Search Student..."
        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke builds its own one-item stream, and that text is assigned to
                // mSearchTerm about 300 ms later on the main thread. The subscription is kept in
                // disposables so onDestroyView can drop pending emissions.
                Observable
                    .just(s.toString())
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { search ->
                        mSearchTerm = search
                    }
                    .addTo(disposables)
            }
        })

        commonList.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@GroupStudentFragment.context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@GroupStudentFragment.context)
            // profileManager is first touched here, which creates it lazily while the activity is
            // attached.
            adapter = StudentAdapter(viewModel, profileManager)
        }
        btnCommonAdd.show()
        btnCommonDelete.show()


        btnCommonAdd.setOnClickListener {
            val activity = this@GroupStudentFragment.activity
            val allStudents = this@GroupStudentFragment.allStudents

            val dialog = Dialog(activity!!)
            // Sizes the dialog to 99% of the screen in each direction. Outside touches are ignored
            // below, so only the dialog's own controls close it.
            val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.99).toInt()

            dialog.setContentView(R.layout.activity_alladdstudent)
            dialog.window?.setLayout(width, height)
            dialog.setCanceledOnTouchOutside(false)

            val btnGetSelectedContacts = dialog.findViewById<View>(R.id.btnGetSelectedContacts) as MaterialButton
            val etSearchContact = dialog.findViewById<View>(R.id.etSearchContact) as EditText
            val selectedContacts = dialog.findViewById<View>(R.id.selectedContactRecycler) as RecyclerView
            val search = dialog.findViewById<View>(R.id.filter) as TextView

            // The contact list is rebuilt from allStudents each time the dialog opens. The
            // subtitle format matches the main rows, and a null field prints as text: board null
            // with class "5" gives "Board: null, Class: 5".
            dialogContacts?.clear()
            allStudents.forEach {
                val contact = Record()
                contact.title = it.name
                contact.subtitle = "Board: ${it.board}, Class: ${it.className}"
                dialogContacts?.add(contact)
            }

            search.setOnClickListener {
                showFilterDialog(this@GroupStudentFragment, selectedContacts)
            }
            btnGetSelectedContacts.text = "Select Students"
            btnGetSelectedContacts.setOnClickListener(AddStudentsClickListener(this@GroupStudentFragment, dialog))
            // The adapter is kept in a field so that filterContacts and the other static helpers
            // can swap its contents.
            dialogAdapter = ContactsAdapter(
                activity,
                dialogContacts)
            selectedContacts.adapter = dialogAdapter
            selectedContacts.layoutManager =
                LinearLayoutManager(activity)

            etSearchContact.hint = "Search Students..."
            etSearchContact.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                    // Every change re-filters dialogContacts from scratch, so deleting characters
                    // widens the results again.
                    filterContacts(this@GroupStudentFragment, charSequence.toString())
                }

            })
            dialog.show()
        }

        btnCommonDelete.setOnClickListener {
            if (studentAdapter != null) {
                val updateStudentObjects = JsonArray()
                // One JSON object is built per checked member, each carrying the group id, the
                // current user id from ProfilePreferences and the current time. Nothing is sent
                // when no member is checked.
                checkedStudents.forEach {
                    val updateStudentObject = JsonObject()
                    it.apply {
                        if (this.checked) {
                            updateStudentObject.addProperty("groupID", this@GroupStudentFragment.groupId)
                            updateStudentObject.addProperty("lASTUPDATEID", ProfilePreferences.getStudentId(context!!))
                            val date = Date()
                            updateStudentObject.addProperty("lASTUPDATETIMESTAMP", UserProfile.formatTimestamp(date))
                            // The student is identified by the member's userIdStudent value, not
                            // by the list position.
                            updateStudentObject.addProperty("studentId", userIdStudent)
                            updateStudentObject.addProperty("teacherId", ProfilePreferences.getStudentId(context!!))
                            updateStudentObjects.add(updateStudentObject)
                        }
                    }
                }
                if(updateStudentObjects.size() > 0)
                    viewModel.saveAllGroup(this@GroupStudentFragment.groupId, updateStudentObjects)
            }

        }
    }

    override fun showLoading(isLoading: Boolean) {
        if(isLoading)
            commonProgressBar.show()
        else commonProgressBar.hide()
    }

    override fun showMessage(messageId: Int) {
        commonList.showMessage(messageId)
    }


    /*Updating a saved value,observable returns success then calling to display on list */
    private val refreshObserver: Observer<ResponseBody> =
        Observer {
            viewModel.loadGroup(groupId.toString())
        }

    /**
     * Observes classesSource. Progress toggles the spinner, Success reloads the group, and Failure
     * shows the generic server error in the list.
     */
    val resourceObserver: Observer<Resource<ResponseBody>> = Observer {
        when (it) {
            is Resource.Progress -> showLoading(it.loading)
            is Resource.Success -> viewModel.loadGroup(groupId.toString())
            is Resource.Failure -> showMessage(R.string.err_server_response)
        }
    }

    /**
     * Toasts once for each value userLiveData emits while the view is alive.
     */
    private val updateObserver: Observer<User> = Observer {
        toast("Updated Successfully")
    }

    /**
     * Unfiltered copy of the members, kept apart from checkedStudents so the board and class
     * filter always starts from the full set.
     */
    @JvmField val groupStudents = arrayListOf<GroupInfo>()
    @JvmField val filteredAvailableList = arrayListOf<GroupInfo>()
    @JvmField var dialogContacts: ArrayList<Record>? = arrayListOf()
    @JvmField val addedStudents = arrayListOf<GroupInfo>()

    /**
     * Lazy, so the first access needs the fragment attached to an activity, or activity!! throws.
     */
    val profileManager by lazy { ProfilePreferences(activity!!) }

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the container usable when the view is recreated.
        // Pending debounced searches are dropped so they cannot touch views that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreateView reads back.
        outState.putParcelable("bundle_key_group", group)
    }

    /**
     * Keeps two lists. groups is the full source for filtering, while studentsFilterGroups is what
     * is displayed and counted. Both start with the same contents.
     */
    class StudentAdapter(
        private val mViewmodel: StudentGroupViewModel,
        private val mProfileManager: ProfilePreferences,
        var groups: ArrayList<GroupInfo> = arrayListOf<GroupInfo>()
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {


        override fun getItemCount(): Int {
            return studentsFilterGroups.size
        }

        val studentsFilterGroups = LinkedList<GroupInfo>().apply {
            addAll(groups)
        }

        var searchText: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StudentViewHolder(parent.inflate(R.layout.item_group_student))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Position indexes the displayed list, so it always matches getItemCount.
            val m = studentsFilterGroups[position]

            with(holder as StudentViewHolder) {
                with(this.itemView) {
                    board.hide()
                    with(lblStudentName) {
                        text = "${m.name}" +
                                "\n" +
                                "Board: ${m.board}, " +
                                "Class: ${m.className}"
                    }
                    edit.hide()
                    // The edit control is hidden, but its listener is still bound to this row's
                    // student and holder.
                    edit.setOnClickListener(StudentNameEditListener(holder, mProfileManager, m, mViewmodel))
                    // The listener is attached before isChecked is set. The state change therefore
                    // reaches this row's own listener, not the one left on a recycled view by its
                    // previous student.
                    lblStudentName.setOnCheckedChangeListener(StudentCheckListener(m))
                    lblStudentName.isChecked = m.checked
                }
            }
        }

        override fun getFilter(): Filter {
            return StudentFilter()
        }

        /**
         * Replace All Filter Records
         */
        fun replaceAll(newGroups: List<GroupInfo>) {
            // Both lists are cleared before newGroups is copied in, so newGroups must not be this
            // adapter's own groups list or it would be emptied first.
            groups.clear()
            studentsFilterGroups.clear()
            studentsFilterGroups.addAll(newGroups)
            groups.addAll(newGroups)
            notifyDataSetChanged()
        }

        class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class StudentFilter : Filter() {

            /**
             * Android runs this off the main thread, so it only computes a result. It matches from
             * the start of the name, ignoring case: "an" keeps "Anita" but not "Joan". Students
             * with a null name never match. An empty constraint returns the whole groups list.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                searchText =
                    if (constraint == null || constraint.isEmpty()) null else constraint.toString()
                val filteredGroups = if (searchText.isNullOrEmpty()) {
                    groups
                } else {
                    groups.filter {
                        it.name?.toLowerCase()?.startsWith(searchText!!.toLowerCase()) ?: false
                    } as ArrayList<GroupInfo>
                }
                filterResults.values = filteredGroups
                filterResults.count = filteredGroups.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val filteredGroups = results?.values as ArrayList<GroupInfo>?
                studentsFilterGroups.clear()
                if (!filteredGroups.isNullOrEmpty()) {
                    studentsFilterGroups.addAll(filteredGroups)
                }
                notifyDataSetChanged()
            }
        }
    }

    class StudentListObserver(
        private val kind: Int,
        private val fragment: GroupStudentFragment
    ) : Observer<GroupListResponse> {
        override fun onChanged(response: GroupListResponse?) {
            // kind 0 handles the available-students response and kind 1 handles the group's own
            // members. A status other than "success" empties allStudents for kind 0 and shows the
            // empty state for kind 1.
            when(kind) {
                0 -> {
                    fragment.allStudents.clear()
                    if (response?.attributes?.status == "success") {
                        fragment.allStudents.addAll(response!!.responseList!!)
                        response?.responseList?.forEach {
                            val contact = Record()
                            contact.title = it.name
                            contact.subtitle = "Board: ${it.board}, Class: ${it.className}"
                            fragment.contacts.add(contact)
                        }
                    }
                }
                1 -> {
                    if (response?.attributes?.status == "success") {
                        if (!response?.responseList?.isEmpty()!!) {
                            fragment.commonEmptyMessage.hide()
                            fragment.commonList.show()
                            // The same members go into checkedStudents for the delete action and
                            // into groupStudents for the filter, then into the adapter through
                            // showStudents.
                            val students = response!!.responseList!!
                            fragment.checkedStudents.clear()
                            fragment.checkedStudents.addAll(students)
                            fragment.groupStudents.clear()
                            fragment.groupStudents.addAll(fragment.checkedStudents)
                            showStudents(fragment, fragment.checkedStudents)
                        } else {
                            fragment.checkedStudents.clear()
                            fragment.groupStudents.clear()
                            fragment.showEmptyState()
                        }
                    } else {
                        fragment.showEmptyState()
                    }
                }
            }
        }
    }

    inner class SearchTermProperty(initialValue: String) : ObservableProperty<String>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            // Clearing the search restores every row and forgets the search text without running
            // the filter. A non-empty term is filtered only when it differs from the old value
            // ignoring case, so changing "Ann" to "ann" does nothing. Nothing is filtered while
            // the adapter has no students.
            if (newValue.isEmpty()) {
                studentAdapter.apply {
                    studentsFilterGroups.clear()
                    studentsFilterGroups.addAll(groups)
                    searchText = null
                    notifyDataSetChanged()
                }
            } else if (studentAdapter.groups.isNotEmpty() && !oldValue.equals(newValue, true)) {
                studentAdapter.filter.filter(newValue)
            }
        }
    }

    companion object {

        /**
         * Applying this dialog (ShowStudentsAction) fills the add-students list with the available
         * students of the chosen board and class, or all of them when "search all" is checked.
         */
        @JvmStatic
        fun showFilterDialog(fragment: GroupStudentFragment, recyclerView: RecyclerView) {
            fragment.run {
                val dialog = MaterialDialog(activity!!).apply {
                    title(R.string.action_attendancefilter)
                    customView(R.layout.dialog_brasaren_content_filter_view)
                    val contentView = getCustomView()!!
                    val boardList = RegistrationView.Companion.boardNames
                    val students = arrayListOf<GroupInfo>()
                    val spinBoard: Spinner = contentView.findViewById(R.id.spinner_board)
                    val spinClass: Spinner = contentView.findViewById(R.id.spinner_class)
                    spinBoard.adapter =
                        ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_dropdown_item, boardList)
                    // Unlike the menu filter, this dialog's listener also gets the dialog's
                    // RecyclerView, so its selections affect the add-students list.
                    spinBoard.onItemSelectedListener = ClassSelectionListener(students, boardList, spinClass, fragment, recyclerView)
                    positiveButton(R.string.action_apply, click = ShowStudentsAction(fragment, recyclerView) as (MaterialDialog) -> Unit)
                    negativeButton(R.string.cancel)
                }
                dialog.show()
            }
        }

        @JvmStatic
        fun showStudents(fragment: GroupStudentFragment, students: List<GroupInfo>) {
              fragment.run {
                commonList.show()
                commonEmptyMessage.hide()
                studentAdapter.replaceAll(students)
            }
        }

        @JvmStatic
        fun filterContacts(fragment: GroupStudentFragment, term: String) {
            val adapter: ContactsAdapter
            val data: ArrayList<Record>
            fragment.run {
                // The literal "getAll" restores the full dialogContacts list itself, not a copy.
                // Any other term keeps contacts whose title or subtitle contains it, ignoring
                // case. For example, "5" keeps a contact with subtitle "Class: 5" and also one
                // whose name or class contains "15".
                if (term != "getAll") {
                    data = arrayListOf<Record>()
                    data.addAll(dialogContacts!!
                        .filter {
                            // Search term
                            var nameGroup = (it.title != null) && it.title!!.contains(term, true)
                            nameGroup = nameGroup || ((it.subtitle != null) && it.subtitle!!.contains(term, true))
                            nameGroup
                        })
                    adapter = dialogAdapter!!
                } else {
                    adapter = dialogAdapter!!
                    data = dialogContacts!!
                }
                // Notify Change
                adapter.contacts = data
                adapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun setupBoardSpinner(
            fragment: GroupStudentFragment,
            students: ArrayList<GroupInfo>,
            spinClass: Spinner?
        ) {
            spinClass?.let {
                // ArrayAdapter displays each GroupInfo through its toString. The selection
                // listener gets the same list so it can look items up by position.
                it.adapter =
                    ArrayAdapter<GroupInfo>(fragment.activity!!, android.R.layout.simple_spinner_dropdown_item, students)
                it.onItemSelectedListener = BoardSpinnerListener(fragment, students)
            }
        }

        @JvmStatic
        fun GroupStudentFragment.showEmptyState() {
            // An extension so that both the observer and the fragment can call it. It needs the
            // view to exist, because the synthetic properties resolve against it.
            commonEmptyMessage.show()
            commonList.hide()
            lblCommonEmptyMessage.setText(R.string.msg_empty_student_list)
        }
    }
}
