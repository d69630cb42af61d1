/*
 * Binds items exactly as CourseListAdapter binds courses, reusing its CourseViewHolder and the
 * item_course layout. Each tap opens UnSubscribedCourseDetailActivity with the course id under
 * "id".
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.data.CourseListResponse
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity
import org.jetbrains.anko.startActivity

/**
 * Horizontal strip of recommended courses, bound like [CourseListAdapter]. Callers fill [items]
 * and call notifyDataSetChanged.
 * A tap opens the course's details.
 */
class HorizontalCourseAdapter(
    val items: MutableList<CourseListResponse.CourseListItem> = mutableListOf()
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseListAdapter.CourseViewHolder =
        CourseListAdapter.CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: CourseListAdapter.CourseViewHolder, position: Int) {
        holder.bind(items[position].courseName, items[position].courseImage)
        // The id is captured when the row is bound, and the lambda never reads items again, so it
        // opens the course shown at the time of binding.
        val courseId = items[position].courseId
        holder.itemView.setOnClickListener {
            it.context.startActivity<UnSubscribedCourseDetailActivity>("id" to courseId)
        }
    }

    override fun getItemCount(): Int = items.size
}
