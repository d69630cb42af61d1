/*
 * Shows a searchable list of chat sessions for the signed-in student and passes taps on a row to
 * the host activity. Each onStart calls onRefresh, which asks VoiceChatViewModel for the chat list
 * by student id. resultObserver receives the SessionResponse from chatListLiveData and either
 * fills the adapter or shows a "no result" message. Typing in the search box is debounced and
 * written to mSearchTerm, whose observer filters the adapter in place. The adapter keeps two
 * lists: assignments holds every session, and filtered holds the ones on screen.
 */
package app.teacher.assignment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coupon.ProfilePreferences
import app.model.session.Session
import app.model.session.SessionResponse
import app.ui.base3.LegacyViewModelFragment
import app.ui.voicechat.vm.VoiceChatViewModel
import app.util.addTo
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.setDrawable
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_teacher_assignment.*
import kotlinx.android.synthetic.main.item_voice.view.*
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class TeacherAssignmentFragment : LegacyViewModelFragment<VoiceChatViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    override fun getLayoutResId(): Int = R.layout.fragment_teacher_assignment

    override fun getMenuResId(): Int = 0

    /**
     * Lazy so that requireContext runs only on first use, after attach; the id is then cached for
     * the fragment's lifetime.
     */
    private val contextLazy = lazy { ProfilePreferences.getStudentId(requireContext()) }
    /**
     * Emptied in onDestroyView and disposed for good in onDestroy; anything added after dispose is
     * disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onAttach and set to null in onDetach, so taps are forwarded only while the fragment
     * is attached.
     */
    private var callback: CallbackListener? = null

    // An empty term restores the full list, a changed term filters it
    private var mSearchTerm: String by Delegates.observable("", { _, oldValue, newValue ->
        when {
            newValue.isEmpty() -> adapterOf(this).apply {
                filtered.clear()
                filtered.addAll(assignments)
                searchTerm = null
                notifyDataSetChanged()
            }
            // The comparison ignores case, so going from "Math" to "math" does not filter again,
            // and nothing is filtered while the full list is still empty.
            !adapterOf(this).assignments.isEmpty() && !oldValue.equals(newValue, true) -> adapterOf(this).AssignmentFilter().filter(newValue)
        // everything else is ignored
        }
    })

    /**
     * Only a "success" status changes the screen; any other status leaves the current list or
     * message as it is.
     */
    private val resultObserver = Observer<SessionResponse> { response ->
        if (response?.attributes?.status == "success") {
            if (!response?.sessions?.isEmpty()!!) {
                showAssignments(this@TeacherAssignmentFragment, response?.sessions!!)
            } else {
                showMessage(this, R.string.no_result_found, R.drawable.ic_assessment_white_24dp)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing first keeps resultObserver registered once if onActivityCreated runs again for
        // the same fragment.
        viewModel.chatListLiveData.run {
            removeObserver(resultObserver)
            observe(this@TeacherAssignmentFragment, resultObserver)
        }
    }

    override fun onRefresh() {
        val context = context!!
        if (context.isNetworkAvailable()) {
            // The cached student id is sent as a string, and the result comes back through
            // resultObserver rather than from this call.
            viewModel.chatList(contextLazy.value.toString())
        } else {
            showToast(this, R.string.err_no_internet)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        // The swipe-refresh spinner is the only loading indicator for this screen.
        commonSwipeRefresh.isRefreshing = isLoading
    }

    override fun showMessage(textResId: Int) {
        showToast(this, textResId)
    }

    //*************************************CallbackListener
    interface CallbackListener {
        fun onAssignmentSelected(sessionId: Int, name: String)
    }

    /**
     * Only usable after onViewCreated has set an AssignmentAdapter on the list; the cast fails
     * before that.
     */
    private val assignmentAdapter: AssignmentAdapter
        get() = teacherAssignmentList.adapter as AssignmentAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CallbackListener, so attaching to any other activity
        // fails at once.
        if (context !is CallbackListener) {
            throw RuntimeException("$context must implement OncallBackListener")
        }
        callback = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VoiceChatViewModel::class.java)
    }

    override fun onDestroy() {
        // dispose is final and is kept for onDestroy, after the view is already gone.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear keeps the composite usable for the next view, because the fragment can outlive its
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle("Chat")
        // The list is fetched again each time the fragment starts, not just on first creation.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonSwipeRefresh.setOnRefreshListener(this)

        inputSearch.hint = "Search Session..."

        //EditText input
        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each text change creates its own subscription. They all stay in disposables
                // until the view is destroyed.
                Observable.just(s.toString())
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            mSearchTerm = it
                        }
                        .addTo(disposables)
            }
        })

        // A new, empty adapter is created for every view, so the list stays blank until the next
        // result arrives.
        teacherAssignmentList?.apply {
            setHasFixedSize(true)
            setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in))
            layoutManager = LinearLayoutManager(context)
            adapter = AssignmentAdapter { assignment ->
                context?.let {
                    // The session description is passed on as the name of the selected assignment.
                    callback?.onAssignmentSelected(assignment.sessionId, assignment.sessionDescription)
                }
            }
        }


    }

    /**
     * assignments is the full list and filtered is what the RecyclerView shows; getItemCount and
     * binding read only filtered.
     */
    class AssignmentAdapter(val assignments: ArrayList<Session> = arrayListOf(), private val itemClick: (Session) -> Unit) : RecyclerView.Adapter<AssignmentAdapter.AssignmentViewHolder>(), Filterable {
        val filtered: LinkedList<Session> = LinkedList()
        var searchTerm: String? = null

        init {
            filtered.addAll(assignments)
        }

        override fun getItemCount() = filtered.size

        override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
            holder.apply {
                val session = filtered[position]

                // The account icon goes on the left of the title and the chat icon on the right.
                val ImgGrp = ContextCompat.getDrawable(itemView.context, R.drawable.chaticon)
                val numImg = ContextCompat.getDrawable(itemView.context, R.drawable.account_tie_voice)
                itemView.teacherAssignmentTitle.setCompoundDrawablesWithIntrinsicBounds(numImg, null, ImgGrp, null)
                itemView.teacherAssignmentTitle.text = session.sessionDescription
                itemView.setOnClickListener {
                    itemClick(session)
                }

                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // Only the part of createdOn before "T" is parsed as year-month-day; it is then
                // shown as day, short month name and year after "Created on:".
                val date = sdf.parse(session.createdOn.split("T")[0])
                val sdf1 = DateFormat.format("dd", date) as String
                val sdf2 = DateFormat.format("MMM", date) as String
                val sdf3 = DateFormat.format("yyyy", date) as String
                val dateFormat = "Created on: $sdf1 $sdf2 $sdf3"
                itemView.teacherAssignmentDate.text = dateFormat
                itemView.groupmember.text = session.totalParticipants
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int) = AssignmentViewHolder(parent.inflate(R.layout.item_voice), itemClick)

        inner class AssignmentFilter : Filter() {
            override fun performFiltering(query: CharSequence?): FilterResults {
                val results = FilterResults()
                // The term is stored on the adapter, where mSearchTerm clears it again when the
                // box is emptied.
                searchTerm = if (query.isNullOrEmpty()) null else query!!.toString()
                // Filter runs performFiltering on a worker thread, so the full list is copied
                // under the same lock that showAssignments holds while replacing it.
                val snapshot = synchronized(assignments) { ArrayList(assignments) }
                val filterResult = if (searchTerm.isNullOrEmpty()) {
                    snapshot
                } else {
                    arrayListOf<Session>().apply {
                        snapshot.forEach {
                            // The match is a case-insensitive substring test: the term "alg"
                            // matches "Algebra Class", and sessions with a null or empty
                            // description never match.
                            if (!it.sessionDescription.isNullOrEmpty() && it.sessionDescription.toLowerCase().contains(searchTerm!!.toLowerCase()))
                                add(it)
                        }
                    }
                }

                results.values = filterResult
                results.count = filterResult.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // publishResults runs on the main thread and replaces what is shown with the
                // filtered copy.
                val filterResult = results?.values as ArrayList<Session>
                filtered.clear()
                filtered.addAll(filterResult)
                notifyDataSetChanged()
            }
        }

        /**
         * Each call returns a new filter instance bound to this adapter.
         */
        override fun getFilter() = AssignmentFilter()

        class AssignmentViewHolder(v: View, val itemClick: (Session) -> Unit) : RecyclerView.ViewHolder(v)
    }

    companion object {
        private fun adapterOf(fragment: TeacherAssignmentFragment) = fragment.assignmentAdapter
        /**
         * Hides the list and shows the message view with the given text and icon.
         */
        private fun showMessage(fragment: TeacherAssignmentFragment, messageResId: Int, statusIcon: Int) {
            fragment.teacherAssignmentList.hide()
            fragment.teacherAssignmentMessage.show()
            fragment.teacherAssignmentMessage.setText(messageResId)
            fragment.teacherAssignmentMessage.setDrawable(statusIcon)
        }

        /**
         * Replaces both lists with the new sessions, so any earlier filter result is discarded and
         * the full list is shown.
         */
        private fun showAssignments(fragment: TeacherAssignmentFragment, list: List<Session>) {
            fragment.teacherAssignmentMessage.hide()
            fragment.teacherAssignmentList.show()
            fragment.assignmentAdapter.apply {
                synchronized(assignments) {
                    assignments.clear()
                    assignments.addAll(list)
                }
                filtered.clear()
                filtered.addAll(list)
                notifyDataSetChanged()
            }
        }

    }
}
