/*
 * Shows every course at alpha 0.6 except the one at selectedIndex, which is drawn at full opacity.
 * A tap stores the tapped row's current position, rebinds all rows so the dimming updates, and
 * then hands the course to onSelect.
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.data.SubscribedCourseList
import com.valnelor.nioseducation.R

/**
 * Horizontal course picker: the row at [selectedIndex] is marked as selected, and a tap selects
 * that row and passes its course to [onSelect].
 */
class SubscribedCourseAdapter2(
    private val courses: List<SubscribedCourseList.SubscribedCourse>,
    private var selectedIndex: Int,
    private val onSelect: (SubscribedCourseList.SubscribedCourse) -> Unit
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseListAdapter.CourseViewHolder =
        CourseListAdapter.CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: CourseListAdapter.CourseViewHolder, position: Int) {
        val course = courses[position]
        holder.bind(course.courseName, course.courseImage)
        // Alpha is set in both branches because rows are recycled; without the else, a reused row
        // that was once selected would stay opaque.
        holder.itemView.alpha = if (position == selectedIndex) 1f else 0.6f
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, while the course passed on below is the one
            // captured when the row was bound.
            selectedIndex = holder.adapterPosition
            notifyDataSetChanged()
            onSelect(course)
        }
    }

    override fun getItemCount(): Int = courses.size
}
