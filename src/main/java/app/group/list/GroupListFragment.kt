/*
 * Shows an institution's groups in a RecyclerView, with a search box that filters them by name and
 * floating buttons that create groups or open scheduling, chosen by the "type" argument. onStart
 * asks the view model to load the institution whose id comes from ProfilePreferences. LiveData
 * observers registered in onActivityCreated turn Progress, Failure and Success states into the
 * progress bar, toasts, an empty label or a refreshed adapter. Typed text reaches the adapter
 * through the searchTerm delegate, which either restores the full list or runs GroupFilter. Create
 * and delete results end in a toast and a call to loadInstitution to reload the list, while update
 * results only show a toast.
 */
package app.group.list

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valnelor.nioseducation.R
import app.coupon.ProfilePreferences
import app.resource.Resource
import app.student.data.GroupStatusResponse
import app.ui.base3.LegacyViewModelFragment
import app.util.addTo
import app.util.getSearchManager
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import app.util.showToast
import api.student.group.model.GroupResponse
import api.student.group.model.GroupSummary
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates
import okhttp3.ResponseBody
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GroupListFragment : LegacyViewModelFragment<GroupViewModel>() {
    /**
     * Host activity contract. onAttach requires the context to implement it, and row clicks and
     * the schedule button forward to it.
     */
    interface OnGroupListener {
        fun onGroupSelected(group: GroupSummary)
        fun onSchedulePressed()
    }

    /**
     * The shared list layout supplies every view id used below: the list, the empty label, the
     * progress bar, the search input and the add buttons.
     */
    override fun getLayoutResId(): Int = R.layout.view_common_list
    override fun getMenuResId(): Int = 0

    /**
     * Set in onAttach and cleared in onDetach, so every call goes through ?. and is skipped while
     * the fragment is detached.
     */
    private var listener: OnGroupListener? = null

    /**
     * Type 0 selects the delete branch of ObserverAction, which also reloads the list.
     */
    private val deleteObserver = ObserverAction(0, this)

/**
 * Maps a Resource state to the UI. Connect, socket-timeout and timeout errors show the no-internet
 * text, an unknown host shows the server-host text, and any other error shows the empty-data text.
 * On Success it hides the progress bar, shows a toast and calls loadInstitution again for the
 * stored institution id. onActivityCreated registers it on groupsState.
 */
private val createObserver = Observer<Resource<GroupStatusResponse?>> { state ->
            when (state) {
                is Resource.Progress -> showLoading(state.loading)
                is Resource.Failure -> {
                    when (state.exception) {
                        is ConnectException, is SocketTimeoutException, is TimeoutException -> showMessage(R.string.msg_no_internet)
                        is UnknownHostException -> showMessage(R.string.err_server_host)
                        else -> showMessage(R.string.err_empty_data)
                    }
                }
                is Resource.Success -> {
                    showLoading(false)

                    showToast(this, "New Group Created")
                    val institutionId = ProfilePreferences.getInstitutionId(requireContext())

                    viewModel.loadInstitution(institutionId.toString())
                }
            }
        }


    /**
     * This observer get triggered when call is made to
     * update group name
     */
    private val updateObserver = ObserverAction(1,this)

    /**
     * Uses the same failure mapping as createObserver. On Success an empty responseList swaps the
     * list for the empty label, and otherwise the groups replace the adapter's contents.
     * onActivityCreated registers it on createGroupState.
     */
    private val listObserver = Observer<Resource<GroupResponse>> { state ->
        when (state) {
            is Resource.Progress -> showLoading(state.loading)
            is Resource.Failure -> {
                when (state.exception) {
                    is ConnectException, is SocketTimeoutException, is TimeoutException -> showMessage(R.string.msg_no_internet)
                    is UnknownHostException -> showMessage(R.string.err_server_host)
                    else -> showMessage(R.string.err_empty_data)
                }
            }
            is Resource.Success -> {
                if(state.data.responseList.isEmpty()) {
                    showEmptyState(this)
                } else {
                    showGroups(this, state.data.responseList)
                }
            }
        }
    }

    /**
     * Both adapter lists are cleared and refilled from groups, so any active search filter is
     * dropped until the query changes again. notifyDataSetChanged is used because the whole
     * content is replaced. Every caller passes this as groupListFragment.
     */
    private fun showGroups(groupListFragment: GroupListFragment, groups: List<GroupSummary>) {
        val groupRecyclerView = requireView().findViewById<RecyclerView>(R.id.commonList)
        groupRecyclerView.show()
        val emptyLabel = requireView().findViewById<View>(R.id.commonEmptyMessage)
        emptyLabel.hide()
        groupListFragment.adapterOf.apply {
            allGroups.clear()
            filteredGroups.clear()
            filteredGroups.addAll(groups)
            allGroups.addAll(groups)
            notifyDataSetChanged()
        }
    }

    /**
     * Hides the list and shows the shared empty-message view with the no-group text. The parameter
     * is not read.
     */
    private fun showEmptyState(it: GroupListFragment) {
        val emptyLabel = requireView().findViewById<View>(R.id.commonEmptyMessage)
        emptyLabel.show()
        val recyclerView = requireView().findViewById<View>(R.id.commonList)
        recyclerView.hide()

        requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage).setText(R.string.err_no_group)


    }

    /**
     * Looked up from the view and cast on every access, so it only works after onViewCreated has
     * installed a GroupAdapter and while the view exists.
     */
    private val adapterOf: GroupAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.commonList).adapter as GroupAdapter

    private val viewModelOf: GroupViewModel
        get() = viewModel

    /**
     * Built on first use and reused afterwards. Because waitForPositiveButton is set, the input
     * callback runs only when the positive button is pressed, and it then hands the text to
     * createGroup.
     */
    private val createDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).apply {
            title(res = R.string.dialog_title_create_group)
            input(hintRes = R.string.hint_group_name, inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS, waitForPositiveButton = true) { dialog, s ->
                createGroup(this@GroupListFragment, dialog, s.toString())
            }
            positiveButton(R.string.create)
        }
    }


    /**
     * Runs on every assignment. An empty value resets filteredGroups to allGroups and clears
     * filterQuery. Otherwise filtering runs only when there are groups and the new text differs
     * from the old one ignoring case. Going from "Math" to "math" does nothing, while "Math" to
     * "Mat" filters again.
     */
    private var searchTerm: String by Delegates.observable("") { _, old, new ->
        when {
            new.isEmpty() -> adapterOf.apply {
                filteredGroups.run {
                    clear(); addAll(allGroups)
                }; filterQuery = null; notifyDataSetChanged()
            }
            adapterOf.allGroups.isNotEmpty() && !old.equals(new, true) -> adapterOf.filter.filter(new)
        }
    }

    /**
     * Holds the delayed search emissions. It is cleared in onDestroyView and disposed in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The observers are bound to the fragment's lifecycle, so they stop receiving values once
        // it is destroyed.
        viewModel.groupsState.observe(this, createObserver)
        viewModel.createGroupState.observe(this, listObserver)

        viewModel.updateResult.observe(this, updateObserver)
        viewModel.deleteResult.observe(this, deleteObserver)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the groups whenever the network
        // is available.
        setActionBarTitle("Group")

        val app = requireActivity() as AppCompatActivity
        val actionBarIcon = app.findViewById<View>(R.id.toolbar_app_icon)
        actionBarIcon.hide()
        val institutionId = ProfilePreferences.getInstitutionId(requireContext())
        // Load list of group
        if (requireActivity().isNetworkAvailable())
            viewModel.loadInstitution(institutionId.toString())
        else
            showToast(this, "Please check your internet connection")
    }


    override fun showLoading(isVisible: Boolean) {
        if (isVisible)
            requireView().findViewById<android.view.View>(R.id.commonProgressBar).show()
        else
            requireView().findViewById<android.view.View>(R.id.commonProgressBar).hide()
    }

    override fun showMessage(messageRes: Int) = showToast(this, messageRes)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement OnGroupListener, so a wrong host fails at attach
        // time rather than at the first click.
        listener =
            context as? OnGroupListener ?: throw RuntimeException("$context must implement OnShowStudentInGroupListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes along with it.
        setViewModel(ViewModelProviders.of(this).get(GroupViewModel::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_searchitem, menu)
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.queryHint = "Group Name"
        val searchManager = requireContext().getSearchManager()
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = true

            // Each change schedules its own emission 300 ms later on the main thread, and none is
            // dropped. Typing "ab" sets searchTerm to "a" and then to "ab". Each subscription goes
            // into disposables so it can be cancelled together with the view.
            override fun onQueryTextChange(newText: String): Boolean {
                (Observable.just(newText)
                        .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            searchTerm = it
                        }).addTo(disposables)
                return true
            }

        })
    }

   override fun onDestroy() {
        // Disposing also makes the composite dispose anything added to it later. This runs after
        // onDestroyView has already cleared the pending work.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear cancels pending delayed searches, whose callbacks reach the view through
        // adapterOf, but keeps the composite usable if a new view is created.
        disposables.clear()
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the tap on the search item, because the SearchView expands by itself.
        if (item.itemId == R.id.action_search) return true
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.inputSearch).show()
        requireView().findViewById<EditText>(R.id.inputSearch).setHint("Search Group...")

        // Follows the same delayed path as the toolbar SearchView, and both write the same
        // searchTerm.
        requireView().findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                (Observable.just(s.toString())
                        .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            searchTerm = it
                        }).addTo(disposables)
            }

        })


        requireView().findViewById<RecyclerView>(R.id.commonList).run {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@GroupListFragment.context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@GroupListFragment.context)
            // The adapter starts empty. Rows reach it through showGroups, and a row click goes to
            // the host through listener.
            adapter = GroupAdapter(viewModel) {
                listener?.onGroupSelected(it)
            }
        }

        // Picks the add controls from the type argument. A non-empty type other than "Schedule"
        // hides both the single button and the menu. "Schedule" shows the single button, which
        // opens the create dialog. A missing or empty type shows the menu and hides the single
        // button.
        val userType: String? = arguments?.getString("type")

        if (!userType.isNullOrEmpty() && userType != "Schedule")
         {
            requireView().findViewById<FloatingActionButton>(R.id.btnCommonAdd).apply {
              requireView().findViewById<android.view.View>(R.id.btnCommonAdd).hide()
              requireView().findViewById<android.view.View>(R.id.fabMenuAdd).hide()

            }
        } else if (userType.equals("Schedule")) {
             requireView().findViewById<FloatingActionButton>(R.id.btnCommonAdd).apply {
                 show()
                 setOnClickListener { createDialog.show() }
             }
        } else {
             requireView().findViewById<FloatingActionMenu>(R.id.fabMenuAdd).apply {
               this.show()
            }
            requireView().findViewById<FloatingActionButton>(R.id.btnCommonAdd).apply {
                (this as View).hide()
            }
        }

        // These menu entries are wired whatever the type is, but they only matter when the menu is
        // visible.
        requireView().findViewById<com.github.clans.fab.FloatingActionButton>(R.id.fabMenuCreateGroup).setOnClickListener { createDialog.show() }

        requireView().findViewById<com.github.clans.fab.FloatingActionButton>(R.id.fabMenuScheduleBatch).setOnClickListener { listener?.onSchedulePressed() }


    }

    /**
     * Keeps allGroups, the list passed in (empty by default), and filteredGroups, the rows on
     * screen. Every position and the item count come from filteredGroups.
     */
    class GroupAdapter(private val mViewModel: GroupViewModel, groups: ArrayList<GroupSummary> = ArrayList(), private val itemClick: (GroupSummary) -> Unit) : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>(), Filterable {
        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {

            // position indexes filteredGroups rather than allGroups, so while filtering the bound
            // group matches the row on screen.
            val group = filteredGroups[position]
            mViewModel.run {
                holder.itemView.findViewById<TextView>(R.id.lblGroupName).text =group.groupDescription
                holder.itemView.findViewById<ImageView>(R.id.edit).show()
                holder.itemView.findViewById<ImageView>(R.id.delete).show()
                holder.itemView.findViewById<TextView>(R.id.lblTotalMembers).show()
                // Shows, for example, "Students: 12" for a group whose totalStudent is 12.
                holder.itemView.findViewById<TextView>(R.id.lblTotalMembers).text = StringBuilder()
                    .append("Students: ")
                    .append(group.totalStudent.toString())
                    .toString()

                // New listeners are attached on every bind and replace the ones left from the
                // recycled holder's previous group.
                holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener(DeleteGroupClickListener(holder,this,group))
                holder.itemView.findViewById<ImageView>(R.id.edit).setOnClickListener(EditGroupNameClickListener(holder,group,this))
            }

            holder.itemView.setOnClickListener(ViewGroupClickListener(holder,group))
        }

        /**
         * The last query the filter ran with, or null when the list is unfiltered. GroupFilter
         * writes it and searchTerm resets it.
         */
        var filterQuery: String? = null
        /**
         * This is the same list object passed to the constructor, so showGroups changes it in
         * place.
         */
        val allGroups = groups
        val filteredGroups = LinkedList<GroupSummary>()

        init {
            filteredGroups.addAll(allGroups)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
            GroupViewHolder(parent.inflate(R.layout.item_student_group), itemClick)

        /**
         * Creates a new GroupFilter on every call, so its snapshot copies allGroups as they stand
         * when this filter pass starts.
         */
        override fun getFilter(): Filter = GroupFilter()

        override fun getItemCount(): Int = filteredGroups.size


        inner class GroupFilter : Filter() {
            /**
             * performFiltering, which Filter runs on a worker thread, reads this copy rather than
             * allGroups itself.
             */
            private val snapshot = ArrayList(allGroups)
            override fun performFiltering(contraint: CharSequence?): FilterResults =
                FilterResults().apply {
                    // A null or empty constraint becomes null, so the branch below returns
                    // the copy of allGroups unfiltered.
                    filterQuery = if (contraint == null || contraint.isEmpty()) null else contraint.toString()
                    // Matching is a case-insensitive substring test on groupDescription. For
                    // example, "sci" keeps "Science A" and drops "Maths". Empty descriptions never
                    // match.
                    val result: ArrayList<GroupSummary> = when {
                        filterQuery.isNullOrEmpty() -> snapshot
                        else -> ArrayList(snapshot.filter {
                            it.groupDescription.run { isNotEmpty() && toLowerCase().contains(filterQuery!!.toLowerCase()) }
                        })
                    }
                    values = result
                    count = result.size
                }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread after filtering and replaces the shown rows with the
                // result list.
                with(filteredGroups) {
                    clear()
                    addAll(results?.values as ArrayList<GroupSummary>)
                    notifyDataSetChanged()
                }
            }
        }

        class GroupViewHolder(view: View, val itemClick: (GroupSummary) -> Unit) : RecyclerView.ViewHolder(view)
    }

    /**
     * One class handles two results: type 0 means delete and any other value means update. It
     * keeps a reference to the fragment and is observed with the fragment as lifecycle owner.
     */
    class ObserverAction(private val type: Int, private val fragment: GroupListFragment) : Observer<ResponseBody?> {

        override fun onChanged(state: ResponseBody?) {
            // Only the delete branch reloads the list; an update just shows a toast.
            if (type != 0)
                showToast(fragment, "Successfully Updated")
            else {
                showToast(fragment, "Successfully Deleted")
                val institutionId = ProfilePreferences.getInstitutionId(fragment.requireContext())
                if (fragment.requireActivity().isNetworkAvailable())
                    fragment.viewModel.loadInstitution(institutionId.toString())
                else
                    showToast(fragment, "Please check your internet connection")
            }
        }
    }
    companion object {
        /**
         * onViewCreated reads the type stored here to choose the add controls.
         */
        fun newInstance(type: String) = GroupListFragment().apply {
            arguments = bundleOf("type" to type)
        }

        /**
         * The create dialog's input callback (createDialog's, and GroupNameInputHandler's, its
         * decompiled copy): checks the entered name and asks for the group. The request goes
         * through the repository, and its result arrives through the observed view model state.
         */
        @JvmStatic
        fun createGroup(fragment: GroupListFragment, dialog: MaterialDialog, name: String) = fragment.run {
            // An empty name puts an error on the input field and disables the positive button. A
            // non-empty name clears the error and enables the button.
            val validName = name.isNotEmpty()
            dialog.getInputField().error = if (validName) null else "Group name cannot be empty"
            dialog.setActionButtonEnabled(WhichButton.POSITIVE, validName)
            val institutionId = ProfilePreferences.getInstitutionId(requireContext())
            if (requireActivity().isNetworkAvailable())
                // Sends the request through the view model's repository with the institution and
                // student ids, and adds the request's disposable to the view model's composite.
                viewModelOf.repository.createGroup(institutionId.toString(), name, ProfilePreferences.getStudentId(requireContext()).toString(), viewModelOf.disposables)
            else
                showToast(this, "Please check your internet connection")
            // Redraws the current rows and then closes the dialog. A new group appears only when a
            // later reload delivers it.
            requireView().findViewById<RecyclerView>(R.id.commonList).adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
    }
}
