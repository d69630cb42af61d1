/*
 * Shows one subject's page with three sections: recommended courses in a horizontal list, topics
 * in a three-row horizontal grid, and all courses in a vertical list. Loading runs as a chain
 * through LiveData observers. courseList feeds the recommended observer, which asks for topics.
 * topics feeds topicsObserver, which asks for the non-subscribed courses, and sectionContent fills
 * the last list. Every fetch goes through a companion helper that checks the network first, and
 * each section is hidden whenever its data arrives empty or null.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnelor.nioseducation.R
import app.ui.base2.ViewModelActivity
import app.course.data.CourseViewModel
import app.course.data.TopicResponse
import app.course.adapter.CourseListAdapter
import app.course.adapter.HorizontalCourseAdapter
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import com.valnelor.nioseducation.ui.mycourse.newcourse.adapter.TopicAdapter

class SubjectContentActivity : ViewModelActivity<CourseViewModel>() {

    /**
     * Each value below is resolved on first access by a provider object: courseId comes from the
     * intent's "id" extra (0 when absent), and pageSize comes from
     * ProfilePreferences.getStudentId.
     */
    private val courseId by lazy(SubjectIntProvider(1, this))
    private val pageSize by lazy(SubjectIntProvider(0, this))

    /**
     * board comes from ProfilePreferences, classLevel from the prefKeyClass entry of the
     * preference::profile store (empty when unset), and subjectName from the "name" extra (empty
     * when absent).
     */
    private val board by lazy(SubjectStringProvider(1, this))
    private val classLevel by lazy(SubjectStringProvider(0, this))
    private val subjectName by lazy(SubjectStringProvider(2, this))

    private val recommendedObserver = SubjectDataObserver(1, this)
    private val allCoursesObserver = SubjectDataObserver(0, this)
    /**
     * Fills the topic grid or hides its section, then always requests the non-subscribed courses,
     * so the all-courses list still loads when a subject has no topics.
     */
    private val topicsObserver = object : Observer<TopicResponse?> {
        override fun onChanged(data: TopicResponse?) {
            val topics = data?.responseList
            if (!topics.isNullOrEmpty()) {
                val topicLayout = findViewById<LinearLayout>(R.id.ll_topics)
                topicLayout.show()
                val topicsRv = findViewById<RecyclerView>(R.id.topics)
                // The cast relies on initScreen having attached a TopicAdapter before any fetch
                // starts.
                val adapter = topicsRv.adapter as TopicAdapter
                // Clearing before adding makes each update replace the topics instead of piling
                // them up.
                adapter.topics.clear()
                adapter.topics += topics
                adapter.notifyDataSetChanged()
            } else {
                val topicLayout = findViewById<LinearLayout>(R.id.ll_topics)
                topicLayout.hide()
            }
            fetchNonSubscribedCourses(this@SubjectContentActivity)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_subject_details

    override fun getMenuResId(): Int = 0

    override fun initScreen(savedInstanceState: Bundle?) {
        setToolbarTitle(subjectName)

        // viewModel must be set here, before the observers attach and before the companion helpers
        // read activity.viewModel.
        viewModel = ViewModelProvider(this)[CourseViewModel::class.java]

        viewModel.courseList.observe(this, recommendedObserver)
        viewModel.sectionContent.observe(this, allCoursesObserver)
        viewModel.topics.observe(this, topicsObserver)

        // For a subjectName of "Physics" this yields "All Physics Courses"; an absent name leaves
        // two spaces between the words.
        findViewById<TextView>(R.id.allCourseTitle).text =
            StringBuilder("All ").append(subjectName).append(" Courses").toString()

        val recommendedRV = findViewById<RecyclerView>(R.id.gettingStartedCourse)
        recommendedRV.layoutManager = object : LinearLayoutManager(this@SubjectContentActivity, RecyclerView.HORIZONTAL, false) {
            // RecyclerView checks each item's params through this method, so every item's width is
            // reset, and returning true keeps the changed params; a list 1080 px wide gives items
            // 810 px wide.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Each item takes three quarters of the list's width.
                lp?.width = (width * 0.75).toInt()
                return true
            }
        }

        recommendedRV.adapter = HorizontalCourseAdapter()

        val topicsRv = findViewById<RecyclerView>(R.id.topics)
        topicsRv.setHasFixedSize(false)
        // Three spans on a horizontal grid give three rows that scroll sideways, filled column by
        // column.
        topicsRv.layoutManager = GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false)
        topicsRv.adapter = TopicAdapter()

        val allSubjectCourseRv = findViewById<RecyclerView>(R.id.all_subject_courses)
        allSubjectCourseRv.setHasFixedSize(true)
        allSubjectCourseRv.layoutManager = LinearLayoutManager(this)
        allSubjectCourseRv.adapter = CourseListAdapter()

        // Recommended courses load first; their observer requests the topics,
        // whose observer then requests the remaining courses.
        fetchRecommendedCourses(this)
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.show()
        } else {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.hide()
        }
    }

    override fun showMessage(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The three helpers share one pattern: with a network they start the ViewModel request, and
     * without one they show err_no_internet and stop, which also halts the loading chain at that
     * step.
     */
    companion object {

        private fun fetchRecommendedCourses(activity: SubjectContentActivity) {
            if (activity.isNetworkAvailable()) {
                activity.viewModel.fetchRecommendedCourses(activity.courseId, activity.board, activity.classLevel, activity.pageSize)
            } else {
                Toast.makeText(activity, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
            }
        }

        private fun fetchNonSubscribedCourses(activity: SubjectContentActivity) {
            if (activity.isNetworkAvailable()) {
                activity.viewModel.fetchNonSubscribedCourses(activity.courseId, activity.pageSize)
            } else {
                Toast.makeText(activity, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
            }
        }

        internal fun fetchTopicsBySubject(activity: SubjectContentActivity) {
            if (activity.isNetworkAvailable()) {
                activity.viewModel.fetchTopicsBySubject(activity.courseId)
            } else {
                Toast.makeText(activity, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
