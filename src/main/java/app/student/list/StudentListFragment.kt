/*
 * Shows an institution's students in a searchable RecyclerView backed by StudentGroupViewModel. On
 * every start, and after every delete result, it asks the view model's apiService for institution
 * details. resultObserver turns each Resource state from schoolsSource into a progress bar, an
 * error message, an empty state or a refilled adapter. Text from the toolbar SearchView or the
 * inline EditText reaches mSearchTerm after a 300 ms delay, and its setter either restores or
 * filters the adapter's rows. Floating buttons and a chooser dialog open the add-student and
 * deactivate-user screens.
 */
package app.student.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.github.clans.fab.FloatingActionButton
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity
import com.valnelor.nioseducation.ui.manage.addstudent.ManuallyAddStudentActivity
import com.valnelor.nioseducation.ui.manage.deactiveuser.DeActiveUserActivity
import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.coupon.ProfilePreferences
import app.group.student.StudentGroupViewModel
import app.image.GlideApp
import app.resource.Resource
import app.student.model.Response
import app.student.model.StudentDetails
import app.ui.base3.LegacyViewModelFragment
import app.util.contextOf
import app.util.getSearchManager
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import app.util.showMessage
import app.util.showToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity

class StudentListFragment : LegacyViewModelFragment<StudentGroupViewModel>() {

    /**
     * Holds the delayed search subscriptions; it is cleared in onDestroyView so a pending 300 ms
     * emission cannot write mSearchTerm after the view, and with it the adapter, is gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Maps each Resource state from schoolsSource to the screen: Progress toggles the spinner,
     * Failure puts a message on the list, and Success fills the list or shows the empty state.
     */
    private val resultObserver: Observer<Resource<Response>> = object : Observer<Resource<Response>> {

        override fun onChanged(resource: Resource<Response>?) {
            when (resource) {
                is Resource.Progress -> {
                    showLoading(resource.loading)
                }
                is Resource.Failure -> {
                    val exception = resource.exception
                    // Fallback for any exception not matched below, for example a parsing error,
                    // so every failure shows some text.
                    @StringRes var message: Int = R.string.err_empty_data
                    // Refused connections and both timeout types share the no-internet text; only
                    // UnknownHostException gets the server-host text.
                    if (exception is ConnectException || exception is SocketTimeoutException || exception is TimeoutException) {
                        message = R.string.msg_no_internet
                    } else if (exception is UnknownHostException) {
                        message = R.string.err_server_host
                    }
                    val commonList: RecyclerView = requireView().findViewById(R.id.commonList)
                    commonList.showMessage(message)
                }
                is Resource.Success -> {
                    val studentDetailsList = resource.data.attributes.sections

                    // A null and an empty sections list are handled the same way: the list is
                    // hidden and the empty-state label is shown instead.
                    if (studentDetailsList.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        updateStudentList(studentDetailsList)
                    }
                }
            }
        }
    }
    /**
     * Any emission on saveResultLiveData, whatever the body holds, shows the success toast and
     * then reloads the institution details so the deleted student leaves the list.
     */
    private val deleteObserver: Observer<ResponseBody> = object : Observer<ResponseBody> {
        override fun onChanged(t: ResponseBody?) {
            showToast(this@StudentListFragment, "Successfully deleted")
            if (requireActivity().isNetworkAvailable()) {
                viewModel.apiService.fetchInstitutionDetails(ProfilePreferences.getInstitutionId(requireActivity()).toString(), viewModel.disposables)
            } else {
                showToast(this@StudentListFragment, "Please check your internet connection")
            }
        }
    }
    /**
     * Starts as "" and runs afterChange on every assignment, including repeats of the same value,
     * so both search inputs can write here freely.
     */
    private var mSearchTerm: String by object : ObservableProperty<String>("") {

        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            when {
                // An empty term copies the full list back into filteredStudents and clears
                // searchQuery without building a Filter.
                newValue.isEmpty() -> {
                    val adapter = getStudentAdapter()
                    adapter.filteredStudents.clear()
                    adapter.filteredStudents.addAll(adapter.students)
                    adapter.searchQuery = null
                    adapter.notifyDataSetChanged()
                }
                // A non-empty term is ignored while the adapter has no students, so typing before
                // the data arrives does nothing and leaves no filter applied.
                getStudentAdapter().students.isNotEmpty() -> {
                    // Compared case-insensitively: going from "ram" to "Ram" does not refilter,
                    // because the matching itself ignores case.
                    if (!oldValue.equals(newValue, true)) {
                        // A new StudentFilter per query copies the current students at this
                        // moment; Android's Filter does the work on a background thread and
                        // publishes on the main thread.
                        getStudentAdapter().StudentFilter().filter(newValue)
                    }
                }
            }
        }
    }

    /**
     * Removing each observer before observing means repeated calls leave it attached exactly once,
     * with this fragment as the owner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.schoolsSource.removeObserver(resultObserver)
        viewModel.schoolsSource.observe(this, resultObserver)
        viewModel.saveResultLiveData.removeObserver(deleteObserver)
        viewModel.saveResultLiveData.observe(this, deleteObserver)
    }


    /**
     * Runs on every start, so coming back from the add-student or deactivate screens requests
     * fresh data; with no network only a toast is shown and the current rows stay.
     */
    override fun onStart() {
        super.onStart()
        if (requireActivity().isNetworkAvailable()) {
            viewModel.apiService.fetchInstitutionDetails(ProfilePreferences.getInstitutionId(requireActivity()).toString(), viewModel.disposables)
        } else {
            showToast(this@StudentListFragment, "Please check your internet connection")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the adapter and both observers share one
        // instance.
        setViewModel(ViewModelProviders.of(this).get(StudentGroupViewModel::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_searchitem, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // Needs menu_searchitem to contain action_search with a SearchView action view; otherwise
        // this cast throws.
        val searchView = searchItem?.actionView as SearchView
        // Configure the search info and add any event listeners
        val searchManager = requireContext().getSearchManager()
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.queryHint="Student Name"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Submitting does nothing extra, because filtering already follows every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Not a debounce: each change schedules its own emission, so typing "ab" sets
                // mSearchTerm to "a" and then "ab", each 300 ms after its keystroke.
                val disposable = Observable.just(newText)
                        .delay(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { mSearchTerm = it }
                disposable.addTo(disposables)
                return true
            }
        })
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumed here so the SearchView alone handles expanding and collapsing.
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<android.view.View>(R.id.inputSearch).show()
        requireView().findViewById<EditText>(R.id.inputSearch).hint="Search Student..."
        // The inline field feeds mSearchTerm through the same delayed path as the toolbar
        // SearchView, so either input can drive the filter.
        requireView().findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val disposable = Observable.just(s.toString())
                        .delay(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { mSearchTerm = it }
                disposable.addTo(disposables)
            }
        })

        val commonList: RecyclerView = requireView().findViewById(R.id.commonList)
        commonList.setHasFixedSize(true)
        commonList.itemAnimator = DefaultItemAnimator()
        commonList.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and is filled by updateStudentList; the "report" argument is
        // passed on to each row to choose the profile extras.
        commonList.adapter = StudentAdapter(requireActivity(), arguments?.getString("report"), viewModel)
        // Only the exact value "not report" shows the floating menu; a missing argument or any
        // other value hides it.
        if(arguments?.getString("report")=="not report"){
            requireView().findViewById<android.view.View>(R.id.fabMenuUser).show()
        }else{
            requireView().findViewById<android.view.View>(R.id.fabMenuUser).hide()
        }
        requireView().findViewById<FloatingActionButton>(R.id.fabMenudeactiveUser).setOnClickListener { view ->
            activity?.startActivity<DeActiveUserActivity>()
        }
        requireView().findViewById<FloatingActionButton>(R.id.fabMenuAddStudent).setOnClickListener { view ->
            showAddStudentDialog()
        }
    }

    override fun showLoading(isVisible: Boolean) {
        if (isVisible)
            requireView().findViewById<android.view.View>(R.id.commonProgressBar).show()
        else
            requireView().findViewById<android.view.View>(R.id.commonProgressBar).hide()
    }

    /**
     * Shows the text on the list view through the same showMessage extension that the Failure
     * branch uses.
     */
    override fun showMessage(@StringRes message: Int) {
        requireView().findViewById<android.view.View>(R.id.commonList).showMessage(message)
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_common_list
    }


    /**
     * students holds the full data set and filteredStudents holds the displayed rows; every row
     * lookup uses filteredStudents, so code that changes students must refresh filteredStudents as
     * well.
     */
    class StudentAdapter(private var activity: FragmentActivity, private var reportType: String?, private var moduleViewModel: StudentGroupViewModel, val students: ArrayList<StudentDetails> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

        var searchQuery: String? = null
        val filteredStudents = LinkedList<StudentDetails>()

        init {
            filteredStudents.addAll(students)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StudentViewHolder(parent.inflate(R.layout.item_student))
        }

        /**
         * The position indexes filteredStudents, which matches getItemCount.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as StudentViewHolder).bindTo(filteredStudents[position], reportType, activity, moduleViewModel)
        }

        /**
         * Each call returns a new filter with a fresh copy of students.
         */
        override fun getFilter(): Filter = StudentFilter()

        override fun getItemCount(): Int = filteredStudents.size

        class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Every bind resets all texts, the image and both click listeners, because holders are
             * recycled between students.
             */
            fun bindTo(student: StudentDetails, reportType: String?, activity: FragmentActivity, moduleViewModel: StudentGroupViewModel) {
                itemView.findViewById<ImageView>(R.id.ic_delete).show()
                itemView.findViewById<TextView>(R.id.lblStudentName).text = student.studentName
                itemView.findViewById<TextView>(R.id.lblStudentMobileNo).text = student.contactNumber
                itemView.findViewById<TextView>(R.id.lblStudentClass).text = "Class: ${student.className}, Board: ${student.board}"
                // A null or empty URL loads the local user drawable; the same drawable is the
                // placeholder and the error image for remote loads.
                val imageRequest = (if (student.imageUrl.isNullOrEmpty()) {
                            GlideApp.with(contextOf(itemView)).load(R.drawable.user)
                        } else {
                            GlideApp.with(contextOf(itemView)).loadString(student.imageUrl)
                        })
                        .applyErrorRes(R.drawable.user)
                        .applyDrawableRes(R.drawable.user)
                imageRequest.into(itemView.findViewById<CircleImageView>(R.id.imv_studentProfile))
                // The delete icon asks for confirmation before calling the view model.
                itemView.findViewById<ImageView>(R.id.ic_delete).setOnClickListener { deleteStudent(this, moduleViewModel, student) }
                itemView.findViewById<CardView>(R.id.cv_studentList).setOnClickListener(ProfileClickListener(this, reportType, student, activity))
            }

            fun deleteStudent(holder: RecyclerView.ViewHolder,viewModel: StudentGroupViewModel,studentDetails: StudentDetails) {
                val builder = AlertDialog.Builder(holder.itemView.context)
                builder.setTitle("Delete Student")
                builder.setMessage("Are you sure?")
                // Only YES sends deleteStudents, with the institution id from ProfilePreferences
                // and this row's student id.
                builder.setPositiveButton("YES") { dialog, which ->
                    viewModel.deleteStudents(ProfilePreferences.getInstitutionId(holder.itemView.context).toString(), studentDetails.studentId)
                }
                // NO does nothing beyond the dialog's default dismissal.
                builder.setNegativeButton("NO") { dialog, which ->

                }
                val dialog: AlertDialog = builder.create()
                // Display the alert dialog on app interface
                dialog.show()
            }

            /**
             * Only the exact value "report" adds the "Report" extra; any other value, including
             * null or "not report", sends an empty string.
             */
            fun moveToProfile(holder: RecyclerView.ViewHolder,reportType: String?,studentDetails: StudentDetails,activity: FragmentActivity?){
                if (reportType == "report") {
                    activity?.startActivity<StudentProfileActivity>("StudentId" to studentDetails.studentId, "Report" to "Report")
                } else {
                    activity?.startActivity<StudentProfileActivity>("StudentId" to studentDetails.studentId, "Report" to "")
                }
            }

        }

        /**
         * An inner class, so it reads students and writes searchQuery and filteredStudents on its
         * adapter.
         */
        inner class StudentFilter : Filter() {
            /**
             * Copied when the filter is built, so a query matches against the list as it was when
             * that query started.
             */
            private val studentsSnapshot = ArrayList(students)

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or empty constraint gives a null searchQuery, and the full live list is
                // returned.
                searchQuery = if (constraint?.isNotEmpty() == true) constraint.toString() else null
                val filteredList = if (searchQuery.isNullOrEmpty()) {
                    students
                } else {
                    val list = ArrayList<StudentDetails>()
                    // Matches are case-insensitive substrings of studentName: "an" keeps "Anita"
                    // and "Rohan"; students with a null or empty name never match.
                    studentsSnapshot.forEach { schoolDetails ->
                        schoolDetails.studentName
                                ?.takeIf(String::isNotEmpty)
                                ?.run { this.toLowerCase().contains(searchQuery!!.toLowerCase()) }
                                ?.let { if (it) list.add(schoolDetails) }
                    }
                    list
                }
                filterResults.apply {
                    values = filteredList
                    count = filteredList.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread; the cast accepts both branches because each one yields
                // an ArrayList.
                val filterList = results?.values as ArrayList<StudentDetails>?
                filteredStudents.clear()
                // A query with no matches leaves filteredStudents empty, so the list shows no rows
                // and the empty-state view stays hidden.
                filterList?.takeIf { it.isEmpty().not() }?.run { filteredStudents.addAll(this) }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The choice is passed on as item text, and openAddStudentActivity picks the screen from that
     * text.
     */
    private fun showAddStudentDialog() {
        val dialogItems = ArrayList<String>()
        dialogItems.add("Manually")
        dialogItems.add("Phone Contacts")

        val dialog = MaterialDialog(requireActivity()).apply {
            title(R.string.hint_addstudent)
            listItems(items = dialogItems, waitForPositiveButton = false, selection = TextInputHandler(this@StudentListFragment))
            // Back presses do not cancel, but touching outside does; noAutoDismiss leaves
            // dismissal to TextInputHandler.
            setCancelable(false)
            setCanceledOnTouchOutside(true)
            noAutoDismiss()
        }
        dialog.show()
    }

    /**
     * Used as the list selection callback; it can call the outer fragment's private method because
     * it is nested in that class.
     */
    class TextInputHandler(val fragment: StudentListFragment) : (MaterialDialog, Int, CharSequence) -> Unit {

        override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
            val selectedText: String = text.toString()
            fragment.openAddStudentActivity(selectedText)
            dialog.dismiss()
        }
    }

    /**
     * Replaces both lists and shows every student. mSearchTerm is not reset, so a query already
     * typed is not reapplied until the text changes.
     */
    private fun updateStudentList(schoolDetailsList: List<StudentDetails>) {
        requireView().findViewById<android.view.View>(R.id.commonList).show()
        requireView().findViewById<android.view.View>(R.id.commonEmptyMessage).hide()
        val adapter = getStudentAdapter()
        adapter.students.clear()
        adapter.filteredStudents.clear()
        adapter.filteredStudents.addAll(schoolDetailsList)
        adapter.students.addAll(schoolDetailsList)
        adapter.notifyDataSetChanged()
    }

    private fun getStudentAdapter(): StudentAdapter {
        val commonList: RecyclerView = requireView().findViewById(R.id.commonList)
        return commonList.adapter as StudentAdapter
    }
    private fun openAddStudentActivity(selectedText: String?) {
        // Only the exact text "Phone Contacts" opens AddStudentActivity; any other choice opens
        // the manual form.
        val selectedID: Boolean = selectedText.equals("Phone Contacts")
        if (selectedID)
            activity?.startActivity<AddStudentActivity>()
        else
            activity?.startActivity<ManuallyAddStudentActivity>()
    }

    /**
     * The reverse of updateStudentList: the empty message is shown and the list is hidden, with a
     * fixed student-list text.
     */
    private fun showEmptyState() {
        requireView().findViewById<android.view.View>(R.id.commonEmptyMessage).show()
        requireView().findViewById<android.view.View>(R.id.commonList).hide()
        requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage).setText(R.string.msg_empty_student_list)
    }

    /**
     * A static forwarder that lets code outside this class reach the private
     * openAddStudentActivity for a given fragment.
     */
    companion object {
        /** The add-student choice for TextInputHandler's decompiled copy (app.student.list.TextInputHandler). */
        @JvmStatic
        fun openAddStudentActivity(fragment: StudentListFragment, selectedText: String?) = fragment.openAddStudentActivity(selectedText)
    }

}
