/*
 * Binds each subscribed course through the shared CourseViewHolder and also fills the row's
 * progress bar. A tap hands the course object itself to onClick. items is created empty and owned
 * by the adapter, so callers change it in place.
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.course.data.SubscribedCourseList
import app.util.show
import com.valnelor.nioseducation.R

/**
 * The student's subscribed courses with their progress; a tap on a row passes its course to
 * [onClick]. Callers fill [items] and call notifyDataSetChanged.
 */
class SubscribedCourseAdapter(
    private val onClick: (SubscribedCourseList.SubscribedCourse) -> Unit
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    val items: MutableList<SubscribedCourseList.SubscribedCourse> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseListAdapter.CourseViewHolder =
        CourseListAdapter.CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: CourseListAdapter.CourseViewHolder, position: Int) {
        val course = items[position]
        holder.bind(course.courseName, course.courseImage)
        // show() runs on every bind, since this adapter always wants the bar visible on
        // item_course.
        holder.itemView.findViewById<ProgressBar>(R.id.courseProgress).apply {
            show()
            // max is set before progress because ProgressBar clamps progress to max. For example,
            // 7 of 10 fills 70%, and a completedContent above totalContent draws the bar full.
            max = course.totalContent
            progress = course.completedContent
        }
        holder.itemView.setOnClickListener { onClick(course) }
    }

    override fun getItemCount(): Int = items.size
}
