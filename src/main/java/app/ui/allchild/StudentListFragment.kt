/*
 * Shows a list of students from a view model that is shared at activity level. onCreate gets the
 * view model, onViewCreated wires the RecyclerView to a StudentAdapter, onActivityCreated observes
 * the view model's boardsSource, and onStart asks fetchChild for data when the network is up. The
 * observer routes each Resource state to the progress bar, a message, the empty state or the
 * adapter. The adapter owns one mutable student list, which showStudents replaces in place, so its
 * cast needs the adapter set in onViewCreated.
 */
package app.ui.allchild

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity
import app.coupon.ProfilePreferences
import app.group.student.StudentGroupViewModel
import app.resource.Resource
import app.ui.base3.LegacyViewModelFragment
import app.ui.allchild.data.ChildInfo
import app.ui.allchild.model.StudentItem
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import app.util.showMessage
import app.util.toast
import app.image.GlideApp
import app.image.gImage
import app.navigation.navigate
import kotlinx.android.synthetic.main.item_student.view.*
import kotlinx.android.synthetic.main.view_common_list.view.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class StudentListFragment : LegacyViewModelFragment<StudentGroupViewModel>() {

    class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Binds StudentItem rows and hands the optional report string to each row's click listener;
     * students is the list that showStudents clears and refills.
     */
    class StudentAdapter(
        val activity: FragmentActivity,
        var report: String?,

        val students: ArrayList<StudentItem> = arrayListOf()
    ) : RecyclerView.Adapter<StudentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StudentViewHolder(
            parent.inflate(
                R.layout.item_student
            )
        )

        override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
            val item = students[position]
            holder.itemView.lblStudentName.text = item.name
            // For example, className "8" and board "State" give "Class: 8, Board: State".
            holder.itemView.lblStudentClass.text = "Class: " + item.className + "," + " Board: " + item.board

            // A recycled holder may still have a pending Glide load for an earlier student, so
            // both branches replace whatever the image view last showed.
            item.imageUrl.let {
                if (!it.isNullOrEmpty()) {
                    it.gImage(holder.itemView.context)
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .into(holder.itemView.imv_studentProfile)
                } else {
                    // Clearing cancels any earlier request for this view, so a late load cannot
                    // overwrite the placeholder set on the next line.
                    GlideApp.with(holder.itemView.context).clear(holder.itemView.imv_studentProfile)
                    holder.itemView.imv_studentProfile.setImageResource(R.drawable.user)
                }
            }

            // A new listener is made on every bind so it holds the item now at this position, not
            // the one the holder showed before recycling.
            holder.itemView.cv_studentList.setOnClickListener(
                StudentClickListener(
                    holder,
                    report,
                    activity,
                    item
                )
            )

        }

        override fun getItemCount() = students.size

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_search)
    }

    override fun getLayoutResId(): Int = R.layout.view_common_list

    override fun getMenuResId(): Int = 0

    private val stateObserver =
        Observer<Resource<ChildInfo>> { receipe ->
            when (receipe) {
                is Resource.Progress -> showLoading(receipe.loading)
                is Resource.Failure -> {
                    // Connection failures and both timeout types all map to the no-internet text,
                    // an unresolved host maps to the server-host text, and any other exception
                    // type falls back to the empty-data text.
                    val messageRes = when (receipe.exception) {
                        is ConnectException -> R.string.msg_no_internet
                        is SocketTimeoutException -> R.string.msg_no_internet
                        is TimeoutException -> R.string.msg_no_internet
                        is UnknownHostException -> R.string.err_server_host
                        else -> R.string.err_empty_data
                    }
                    showMessage(messageRes)
                }
                is Resource.Success -> {
                    // An empty responseList shows the empty-state text instead of a blank list.
                    if (receipe.data.responseList.isEmpty()) {
                        showEmptyState()
                    } else showStudents(receipe.data.responseList)
                }
            }
        }

    private fun showEmptyState() {
        requireView().commonEmptyMessage.show()
        requireView().commonList.hide()
        requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage).run {
            setText(R.string.msg_empty_student_list)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val source = viewModel.boardsSource
        // Drops any earlier registration of this same observer before adding it again, so a repeat
        // of onActivityCreated leaves one registration.
        source.removeObserver(stateObserver)
        source.observe(
            this,
            stateObserver
        )

    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the screen fetches again; activity!! throws
        // if the fragment has no activity at this point.
        if (activity!!.isNetworkAvailable()) {
            viewModel.apiService.fetchChild(ProfilePreferences.getStudentId(activity!!)
                .toString(), viewModel.disposables)
        } else {
            toast("Please check your internet connection")
        }
    }

    private fun showStudents(studentList: List<StudentItem>) {
        requireView().commonList.show()
        requireView().commonEmptyMessage.hide()

        (requireView().commonList.adapter as StudentAdapter).run {
            students.clear()
            students.addAll(studentList)
            notifyDataSetChanged()
        }
    }

    override fun showLoading(loading: Boolean) {
        val progressBar = requireView().commonProgressBar
        if (loading) progressBar.show() else progressBar.hide()
    }

    /**
     * Messages show on the list view itself, so this needs the fragment's view to exist, like the
     * other requireView() calls here.
     */
    override fun showMessage(@StringRes message: Int) {
        requireView().commonList.showMessage(message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity means other fragments of the same activity get
        // this same instance and its boardsSource.
        activity?.apply {
            setViewModel(
                ViewModelProviders.of(this)
                    .get(StudentGroupViewModel::class.java)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().commonList.setHasFixedSize(true)
        requireView().commonList.itemAnimator = DefaultItemAnimator()
        requireView().commonList.layoutManager = LinearLayoutManager(
            context
        )
        // The "report" argument may be absent; null then goes through the adapter to every click
        // listener.
        val report = arguments?.getString("report")
        requireView().commonList.adapter = StudentAdapter(activity = activity!!, report = report)

        // Add button; the View extension is used, not FloatingActionButton.hide()
        (requireView().btnCommonAdd as View).hide()
        requireView().btnCommonAdd.setOnClickListener {

            activity?.navigate<AddStudentActivity>()
        }
    }
}
