/*
 * Lists the deactivated students of the institution stored in ProfilePreferences, using the
 * activity's StudentGroupViewModel. onCreate obtains the view model and onActivityCreated attaches
 * responseObserver to yearsSource. onStart requests the data when a network is available,
 * otherwise it shows a toast. The observer turns Progress into the progress bar, Success into
 * either the empty message or a filled list, and Failure into a message chosen by the exception
 * type. Each row shows a name, a phone number and a fixed deactivated image.
 */
package app.ui.manage.deactiveuser

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.Resource
import app.ui.base3.LegacyViewModelFragment
import app.coupon.ProfilePreferences
import app.exam.attributes.AttributesResponse
import app.exam.attributes.ContactInfo
import app.group.student.StudentGroupViewModel
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.showMessage
import app.util.toast
import app.util.show
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.item_student.view.*
import kotlinx.android.synthetic.main.view_common_list.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class DeActiveUserFragment : LegacyViewModelFragment<StudentGroupViewModel>() {

    /**
     * Held as a field so that removeObserver can match the same instance before observe registers
     * it again.
     */
    private val responseObserver = Observer<Resource<AttributesResponse>> { resource ->
        when(resource){
            is Resource.Progress -> {
                showLoading(resource.loading)
            }
            is Resource.Success -> {
                val mData = resource.data.responseList
                if (mData.isEmpty()) {
                    // An empty responseList hides the list and shows the empty-student text
                    // instead.
                    showEmptyState(this)
                } else {
                    showGroups(this,mData)
                }
            }
            is Resource.Failure -> {
                // This is the fallback message, for example for an IOException that matches none
                // of the checks below.
                var errorMessage = R.string.err_empty_data
                val e = resource.exception
                // A SocketTimeoutException gives msg_no_internet and an UnknownHostException gives
                // err_server_host.
                if (e is ConnectException||e is SocketTimeoutException||e is TimeoutException) {
                    errorMessage = R.string.msg_no_internet
                }else if(e is UnknownHostException){
                    errorMessage = R.string.err_server_host
                }
                commonList.showMessage(errorMessage)
            }
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.view_common_list
    }
    override fun getMenuResId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let{
            setViewModel(ViewModelProviders.of(it).get(StudentGroupViewModel::class.java))
            setViewModel(viewModel)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViewModel().yearsSource.apply {
            // Removing first keeps exactly one registration of this observer. The owner is the
            // fragment rather than its view, so it stays attached across view recreation.
            removeObserver(responseObserver)
            observe(this@DeActiveUserFragment,responseObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // activity!! throws if the fragment is detached. The load runs on every onStart, so
        // returning to the screen fetches the list again.
        if (activity!!.isNetworkAvailable()) {
            // The numeric institution id is sent as a string.
            getViewModel().loadDeactiveStudents(ProfilePreferences.getInstitutionId(activity!!).toString())
        } else {
            toast("Please check your internet connection")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading(shouldShow: Boolean) {
        if (shouldShow) commonProgressBar.show()
        else commonProgressBar.hide()
    }
    override fun showMessage(messageRes: Int) {
        commonList.showMessage(messageRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonList.setHasFixedSize(true)
        commonList.itemAnimator = DefaultItemAnimator()
        commonList.layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty groups list, which showGroups fills later. reportType
        // is null when there is no "report" argument.
        commonList.adapter = DeactiveUserAdapter(arguments?.getString("report"),)


    }

    companion object {

        /**
         * These helpers take the fragment explicitly because the companion has no instance of its
         * own.
         */
        private fun showEmptyState(fragment: DeActiveUserFragment) {
            fragment.commonEmptyMessage.show()
            fragment.commonList.hide()
            fragment.lblCommonEmptyMessage.setText(R.string.msg_empty_student_list)
        }

        private fun showGroups(fragment: DeActiveUserFragment, groups: List<ContactInfo>) {
            fragment.commonList.show()
            fragment.commonEmptyMessage.hide()
            // The cast relies on onViewCreated having installed a DeactiveUserAdapter.
            with(fragment.commonList.adapter as DeActiveUserFragment.DeactiveUserAdapter){
                // The contents of the same list are replaced in place, because the adapter keeps a
                // reference to that list.
                this.groups.clear()
                this.groups.addAll(groups)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * groups defaults to a fresh mutable list. getItemCount and binding read it directly, so every
     * change must be followed by a notify call.
     */
    class DeactiveUserAdapter(var reportType: String?,  val groups: ArrayList<ContactInfo> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return groups.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StudentViewHolder(parent.inflate(R.layout.item_student))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val student = groups[position]
            holder as StudentViewHolder
            with(holder.itemView) {
                lblStudentName.text = student.name
                lblStudentMobileNo.text = student.phoneNumber
                // The deactivated image is shown and the normal profile image is hidden on every
                // bind, so recycled rows never show the profile image.
                imv_deactiveProfile.show()
                imv_studentProfile.hide()
                Glide.with(context).load(R.drawable.deactive).into(imv_deactiveProfile)
                // The safe call skips this view when the synthetic lookup does not find it in the
                // row.
                lblStudentClass?.hide()
            }
        }
        class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
