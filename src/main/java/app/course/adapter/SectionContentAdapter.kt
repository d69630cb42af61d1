/*
 * Fills one item_content_v2 row per content with its name, its type text and an icon picked from
 * that type. The click listener is set again on every bind. When expandable is true the listener
 * only shows a toast; otherwise it reports the row's position to onClickEvent.
 */
package app.course.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.attachments.MimeTypeKt
import app.course.data.ModuleResponseV2
import com.valnelor.nioseducation.R

/**
 * The contents of one section. A tap passes the row's index to [onClickEvent]; when [expandable]
 * is set (a course opened for preview) it only shows a registration toast.
 */
class SectionContentAdapter(
    private val dataSet: ArrayList<ModuleResponseV2.ResponseList.SectionList.ContentList>,
    private val expandable: Boolean,
    private val onClickEvent: (Int) -> Unit
) : RecyclerView.Adapter<SectionContentAdapter.ContentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content_v2, parent, false))

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val content = dataSet[position]
        holder.itemView.findViewById<TextView>(R.id.contentName).text = content.contentName
        holder.itemView.findViewById<TextView>(R.id.fileType).text = content.contentType
        // contentType is used twice: it is shown as text and it is passed as the MIME type that
        // picks the icon.
        holder.itemView.findViewById<ImageView>(R.id.fileTypeIcon)
            .setImageResource(MimeTypeKt.iconForMimeType(content.contentType))
        holder.itemView.setOnClickListener {
            if (expandable)
                Toast.makeText(it.context, "Please register this course to view its content", Toast.LENGTH_SHORT).show()
            else onClickEvent(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = dataSet.size

    class ContentViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
