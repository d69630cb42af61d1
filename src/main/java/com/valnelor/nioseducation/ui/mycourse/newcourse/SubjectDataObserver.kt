/*
 * Takes a CourseListResponse and puts its courses into one of the subject page's two course lists.
 * It shows that list's section when courses arrived and hides it when the list is empty or null.
 * Any dataCase other than 1 is treated as the all-courses case. The recommended case also carries
 * the page's loading chain forward by requesting topics after it has handled its data.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse


import com.valnelor.nioseducation.R
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.course.data.CourseListResponse
import app.course.adapter.CourseListAdapter
import app.course.adapter.HorizontalCourseAdapter
import app.util.hide
import app.util.show

// dataCase 1 fills the recommended courses, 0 the list of all courses.
internal class SubjectDataObserver(private val dataCase: Int, private val activity: SubjectContentActivity) : Observer<CourseListResponse?> {
    override fun onChanged(data: CourseListResponse?) {
        val courses = data?.responseList

        if (dataCase != 1) {
            if (!courses.isNullOrEmpty()) {
                val courseLayout = activity.findViewById<LinearLayout>(R.id.ll_all_course)
                courseLayout.show()
                val allCoursesRv = activity.findViewById<RecyclerView>(R.id.all_subject_courses)
                val adapter = allCoursesRv.adapter as CourseListAdapter
                // Clearing first makes each update replace the adapter's items instead of
                // appending to them.
                adapter.courses.clear()
                adapter.courses += courses
                adapter.notifyDataSetChanged()
            } else {
                val courseLayout = activity.findViewById<LinearLayout>(R.id.ll_all_course)
                courseLayout.hide()
            }
        } else {
            if (!courses.isNullOrEmpty()) {
                val allSubscribeCoursesLayout = activity.findViewById<LinearLayout>(R.id.ll_recommended_Courses)
                allSubscribeCoursesLayout.show()
                val recommendedRV = activity.findViewById<RecyclerView>(R.id.gettingStartedCourse)
                val adapter = recommendedRV.adapter as HorizontalCourseAdapter
                adapter.items.clear()
                adapter.items += courses
                adapter.notifyDataSetChanged()

            } else {
                val courseLayout = activity.findViewById<LinearLayout>(R.id.ll_recommended_Courses)
                courseLayout.hide()
            }

            // Runs whether or not courses arrived, so an empty recommended list still lets the
            // topics and the all-courses list load.
            SubjectContentActivity.fetchTopicsBySubject(activity)
        }
    }
}
