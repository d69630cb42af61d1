/*
 * Binds each course in courses to an item_course row and opens UnSubscribedCourseDetailActivity
 * when a row is tapped. The list is public and mutable, and nothing here raises change
 * notifications. CourseViewHolder.bind is reused by the other course adapters, which inflate the
 * same layout.
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.data.CourseListResponse
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity
import org.jetbrains.anko.startActivity

/**
 * Vertical list of courses: image and name per row. Callers fill [courses] and call
 * notifyDataSetChanged.
 * A tap opens the course's details.
 */
class CourseListAdapter(
    val courses: MutableList<CourseListResponse.CourseListItem> = mutableListOf()
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder =
        CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(courses[position].courseName, courses[position].courseImage)
        // courseId is read at bind time and captured by the click lambda, so a tap opens the
        // course that was bound to this row.
        val courseId = courses[position].courseId
        holder.itemView.setOnClickListener {
            // Anko's startActivity builds the intent and passes courseId under the extra key "id".
            it.context.startActivity<UnSubscribedCourseDetailActivity>("id" to courseId)
        }
    }

    override fun getItemCount(): Int = courses.size

    class CourseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(name: String?, image: String?) {
            itemView.findViewById<TextView>(R.id.courseName).text = name
            // Loading into the ImageView replaces any earlier Glide load on that view, so a
            // recycled row does not end up showing the previous course's image.
            Glide.with(itemView).load(image).placeholder(R.drawable.placeholder)
                .into(itemView.findViewById<ImageView>(R.id.courseImage))
        }
    }
}
