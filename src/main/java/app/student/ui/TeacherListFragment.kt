package app.student.ui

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
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.manage.addteacher.AddTeacherActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.ui.base3.LegacyViewModelFragment
import app.resource.Resource
import app.group.student.StudentGroupViewModel
import app.exam.response.ResponseData
import app.exam.response.UserDetails
import app.coupon.ProfilePreferences
import app.image.GlideApp
import app.util.addTo
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.getSearchManager
import app.util.showMessage
import app.util.showToast
import app.util.show
import org.jetbrains.anko.startActivity
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.properties.Delegates

/**
 * Fragment that lists teachers from StudentGroupViewModel.studentsSource in the shared common-list
 * layout, and lets the user narrow the list by first name from either the toolbar SearchView or
 * the inline inputSearch field. Both search inputs write to mSearchTerm, which drives
 * StudentAdapter's filter.
 */
class TeacherListFragment : LegacyViewModelFragment<StudentGroupViewModel>() {
    /**
     * Holds only the search-text subscriptions. The fetch in onStart uses viewModel.disposables
     * instead, so clearing this set never cancels a request.
     */
    private val disposables = CompositeDisposable()
    override fun getLayoutResId(): Int = R.layout.view_common_list
    override fun getMenuResId(): Int = 0
    /**
     * Turns each Resource state into UI. Progress toggles the spinner, Failure shows a message on
     * the list, and Success either fills the adapter or shows the empty state.
     */
    private val stateObserver = Observer<Resource<ResponseData>> 	{ resource-> when (resource) {
            is	Resource.Progress -> showLoading(resource.loading)
            is	Resource.Failure -> {
                // Connection refusals and timeouts map to the no-internet text, and an unresolved
                // host maps to the server-host text. Any other exception falls to err_empty_data;
                // for example, an IOException that is not one of these shows the empty-data
                // message.
                val messageRes = when (resource.exception)
                {
                    is	ConnectException, is SocketTimeoutException, is TimeoutException-> R.string.msg_no_internet
                    is	UnknownHostException-> R.string.err_server_host
                    else -> R.string.err_empty_data
                }
                requireView().findViewById<RecyclerView>(R.id.commonList).showMessage(
                    messageRes)
            }
            is	Resource.Success -> {
                val responseList = resource.data.responseList
                when {
                    // A null or empty list only swaps in the empty-state views. The adapter's
                    // students and studentsFilterGroups keep whatever they held before.
                    responseList.isNullOrEmpty() -> {
                        showEmptyMessage()
                    }
                    else -> {
                        setStudents(responseList)
                    }
                }
            }
        }
    }
    /**
     * This property is initialized with an empty string. When it changes, its listener gets invoked,
     * after assigning the updated value to the property itself.
     */
    private var mSearchTerm: String by Delegates.observable("", { _, oldValue, newValue ->
        when {
            newValue.isEmpty() -> studentAdapter.run {
                studentsFilterGroups.clear()
                studentsFilterGroups.addAll(students)
                filterQuery = null
                notifyDataSetChanged()
            }
            // Filter.filter runs performFiltering off the main thread and applies the result later
            // through publishResults, so the displayed list updates asynchronously.
            studentAdapter.students.isNotEmpty() && !oldValue.equals(newValue, true) -> studentAdapter.filter.filter(newValue)
        }
    })
    /**
     * Replaces both the full list and the displayed list with the new data and shows the list
     * instead of the empty message. filterQuery is left as it was.
     */
    private fun setStudents(newStudents: List<UserDetails>) {
        requireView().findViewById<RecyclerView>(R.id.commonList).show()
        requireView().findViewById<View>(R.id.commonEmptyMessage).hide()
        studentAdapter.run {
            students.clear()
            studentsFilterGroups.clear()
            studentsFilterGroups.addAll(newStudents)
            students.addAll(newStudents)
            notifyDataSetChanged()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(StudentGroupViewModel::class.java)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.studentsSource.run {
            // Removing first keeps stateObserver from being registered twice when
            // onActivityCreated runs again for the same fragment instance.
            removeObserver(stateObserver)
            observe(this@TeacherListFragment, stateObserver)
        }
    }
    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment repeats the request when online.
        // Offline, it only shows a toast.
        val isConnected = activity!!.isNetworkAvailable()
        if (isConnected) {
            viewModel.apiService.fetchInstitute(ProfilePreferences.getInstitutionId(activity!!).toString(),
                viewModel.disposables)
        } else {
            showToast("Please check your internet connection")
        }
    }
    override fun showLoading(show: Boolean)
    {
        if (show) {
            view!!.findViewById<View>(R.id.commonProgressBar).show()
        } else {
            view!!.findViewById<View>(R.id.commonProgressBar).hide()
        }
    }
    override fun showMessage(messageRes: Int) {
        requireView().findViewById<RecyclerView>(R.id.commonList).showMessage(messageRes)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_searchitem, menu)
        // The cast throws unless menu_searchitem has an action_search item whose action view is a
        // SearchView.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        val searchManager = context!!.getSearchManager()
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
        searchView.queryHint = "Teacher's Name"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // Each text change subscribes a separate one-item stream that assigns mSearchTerm
                // on the main thread. Adding it to disposables lets onDestroyView cancel any
                // delivery still pending.
                Consumer<String> {
                    mSearchTerm = it
                }.let {
                    Observable
                        .just(newText)
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it)
                        .addTo(disposables)
                }
                return true
            }
        })
        return
    }
    override fun onDestroyView() {
        // clear() rather than dispose() leaves the CompositeDisposable usable, so subscriptions
        // added after the view is recreated are still tracked.
        disposables.clear()
        super.onDestroyView()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes clicks on the search item here. Typing is handled by the SearchView's own
            // listener, not through this callback.
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * Shows the empty-student text in place of the list. The adapter contents are left as they
     * are.
     */
    private fun showEmptyMessage()
    {
        requireView().findViewById<View>(R.id.commonEmptyMessage).show()
        requireView().findViewById<RecyclerView>(R.id.commonList).hide()
        requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage)
            .setText(R.string.msg_empty_student_list)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The inline field feeds the same mSearchTerm as the toolbar SearchView, so whichever
        // input changed last decides the filter.
        requireView().findViewById<EditText>(R.id.inputSearch).show()
        requireView().findViewById<EditText>(R.id.inputSearch).hint = "Search Teacher..."
        requireView().findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Consumer<String> {
                                mSearchTerm = it
                             }.let {
                        Observable
                            .just(s.toString())
                            .debounce(300, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it)
                            .addTo(disposables)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.commonList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.commonList).run {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@TeacherListFragment.context)
            // The adapter is created here, so the studentAdapter getter only works once
            // onViewCreated has run. The "report" argument, which may be null, becomes the
            // adapter's reportType.
            adapter = StudentAdapter(activity!!, arguments?.getString("report"))
        }
        // In this screen the multi-action menu is hidden and the single add button is shown, which
        // opens AddTeacherActivity.
        requireView().findViewById<FloatingActionMenu>(R.id.fabMenuUser).hide()
        requireView().findViewById<FloatingActionButton>(R.id.btnCommonAdd).show()
        requireView().findViewById<FloatingActionButton>(R.id.btnCommonAdd).setOnClickListener(
            object: View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.let {
                    it.startActivity<AddTeacherActivity>()
                }
            }
        })
    }
    /**
     * Looks up the RecyclerView and casts its adapter on each access. It throws if there is no
     * view or if the adapter is not a StudentAdapter.
     */
    private val studentAdapter get() =
        requireView().findViewById<RecyclerView>(R.id.commonList).adapter as StudentAdapter
    /**
     * Keeps two lists: students is the full data set, and studentsFilterGroups is the subset
     * actually bound, which getItemCount and onBindViewHolder read.
     */
    class StudentAdapter( private val activity: FragmentActivity, private val reportType:String?, val students: ArrayList<UserDetails> = ArrayList()): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
        class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view)
        /**
         * A copy of [students] items, this copy will be used for the [filtering][getFilter].
         */
        val studentsFilterGroups = LinkedList<UserDetails>()
        /**
         * The last non-empty constraint, or null. It is written on the filter's worker thread, and
         * the empty-term branch of mSearchTerm resets it to null.
         */
        var filterQuery: String? = null
        init {
            studentsFilterGroups.addAll(students)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StudentViewHolder(parent.inflate(R.layout.item_student))
        }

        override fun getItemCount() = studentsFilterGroups.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as StudentViewHolder).run {

            val user = studentsFilterGroups[position]
            itemView.findViewById<TextView>(R.id.lblStudentName).text=user.firstName
            itemView.findViewById<TextView>(R.id.lblStudentMobileNo).text=user.institutionUserName
            // Loads the profile image only for a non-empty URL. Glide's placeholder and error fall
            // back to the default user drawable.
            if(user.imageUrl != null && user.imageUrl!!.isNotEmpty() ) {
                GlideApp.with(itemView.context)
                    .load(user.imageUrl)
                    .placeholder(R.drawable.user)
                    .error(R.drawable.user)
                    .into(itemView.findViewById<CircleImageView>(R.id.imv_studentProfile))
            } else {
                val profileView = itemView.findViewById<CircleImageView>(R.id.imv_studentProfile)
                // Clearing cancels any load still pending on this recycled view, so an image from
                // an earlier binding cannot land on this row after the default drawable is set.
                GlideApp.with(itemView.context).clear(profileView)
                profileView.setImageResource(R.drawable.user)
            }

            itemView.findViewById<CardView>(R.id.cv_studentList).setOnClickListener(StudentClickListener(this,user))

            }

        /**
         * Each call makes a new StudentFilter, so every filter request works on a fresh snapshot
         * of students.
         */
        override fun getFilter(): Filter = StudentFilter()

        inner class StudentFilter : Filter() {
            // Taken on the main thread, where setStudents refills students, and read on the
            // filter's worker thread.
            private val studentsSnapshot = ArrayList(students)
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filterQuery = if (constraint != null && constraint.isNotEmpty()) constraint.toString() else null
                // A null constraint returns the live students list itself rather than a copy. An
                // empty constraint never reaches the else branch, because filterQuery is null in
                // that case.
                val students = when (val s = filterQuery) {
                    null, "" -> this@StudentAdapter.students
                    else ->
                        ArrayList<UserDetails>().apply {
                            // Keeps entries whose firstName contains the query ignoring case; for
                            // example, "an" matches "Anita" and "Joanna". Entries with a null or
                            // empty first name never match.
                            for (student in studentsSnapshot) {
                                val name = student.firstName
                                if (name != null && name.isNotEmpty()) {
                                    if (name.toLowerCase().contains(s.toLowerCase()))
                                        add(student)
                                }
                            }
                        }
                }
                filterResults.values = students
                filterResults.count = students.size
                return filterResults
            }
            override fun publishResults(constraint: CharSequence?, result: FilterResults?) {
                // Always empties the displayed list first and then copies in the results. When
                // nothing matches, the RecyclerView shows zero rows, and the empty-state message
                // is not shown.
                val filteredItems = result?.values as ArrayList<UserDetails>?
                if (studentsFilterGroups.isNotEmpty()) {
                    studentsFilterGroups.clear()
                }
                if (!filteredItems.isNullOrEmpty()) {
                    studentsFilterGroups.addAll(filteredItems)
                }
                notifyDataSetChanged()
            }
        }
    }

    companion object
}
