/*
 * Shows the student's subscribed courses in a swipe-to-refresh list backed by a CourseViewModel
 * created in onCreate. onStart calls onRefresh, which asks the view model for a page using two
 * values read lazily from profile preferences. The subscribedCourses LiveData feeds
 * courseObserver, which either replaces the adapter's items and the courses field or shows the
 * empty text. Tapping a row opens CourseDetailsV2Activity with the row's id and image and the
 * whole cached list, while showLoading drives the refresh spinner.
 */
package app.course.moduledetails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity
import app.course.adapter.SubscribedCourseAdapter
import app.course.data.CourseViewModel
import app.course.data.SubscribedCourseList
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.util.showToast
import org.jetbrains.anko.startActivity

class SubscribedCoursesFragment : LegacyViewModelFragment<CourseViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last non-empty list from courseObserver and is passed whole to the details screen
     * on each tap; an empty or null result leaves the previous list here.
     */
    var courses: ArrayList<SubscribedCourseList.SubscribedCourse> = ArrayList()

    override fun onRefresh() {
        // Without a connection nothing is requested and only a toast appears; the empty text keeps
        // its current state.
        if (requireContext().isNetworkAvailable()) {
            requireView().findViewById<TextView>(R.id.empty_text).hide()
            // The first refresh triggers the lazy reads of pageNumber and pageSize, so this must
            // run while the fragment is attached, because the provider calls requireContext.
            mViewModel.loadSubscribedCourses(
                (pageNumber.value as Number).toInt(),
                (pageSize.value as Number).toInt()
            )
        } else {
            showToast(this, R.string.err_no_internet)
        }
    }

    // Index 0 supplies the institution id, index 1 the student id
    private class ContextValueProvider(
        private val index: Int,
        private val fragment: SubscribedCoursesFragment
    ) : () -> Any? {
        /**
         * Only indexes 0 and 1 are ever constructed below, so the throwing branch is not reached
         * by this class's own fields.
         */
        override fun invoke(): Any? {
            return when (index) {
                0 -> ProfilePreferences.getInstitutionId(fragment.requireContext())
                1 -> ProfilePreferences.getStudentId(fragment.requireContext())
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Each lazy value is computed once per fragment instance and then cached, so later preference
     * changes are not seen until the fragment is recreated.
     */
    private val pageSize = lazy(ContextValueProvider(0, this))
    private val pageNumber = lazy(ContextValueProvider(1, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireView inside courseObserver always has a view to return.
        mViewModel.subscribedCourses.observe(viewLifecycleOwner, courseObserver)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourse)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.subscribedCourseList)
            .apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                // The adapter is created once here, and courseObserver casts it back to
                // SubscribedCourseAdapter, so swapping in another adapter type would break that
                // cast.
                adapter = SubscribedCourseAdapter { course ->
                    requireContext().startActivity<CourseDetailsV2Activity>(
                        Pair("id", course.courseId),
                        Pair("courses", courses),
                        Pair("img", course.courseImage)
                    )
                }
            }
    }

    override fun showLoading(loading: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCourse)
            .isRefreshing = loading
    }

    override fun showMessage(messageRes: Int) {
        showToast(this, messageRes)
    }

    private val courseObserver = Observer<SubscribedCourseList> {
        val courses = it?.responseList
        if (courses.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.empty_text).hide()
            this@SubscribedCoursesFragment.courses =
                it!!.responseList as ArrayList<SubscribedCourseList.SubscribedCourse>
            val courseAdapter =
                requireView().findViewById<RecyclerView>(R.id.subscribedCourseList).adapter as SubscribedCourseAdapter
            // Clearing, adding everything and calling notifyDataSetChanged replaces the whole list
            // and redraws every row rather than diffing.
            courseAdapter.items.clear()
            courseAdapter.items.addAll(it.responseList)
            courseAdapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<TextView>(R.id.empty_text).show()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_new_course

    override fun getMenuResId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart refreshes the list each time the fragment becomes visible again,
        // for example after returning from the details screen.
        onRefresh()
    }
}
