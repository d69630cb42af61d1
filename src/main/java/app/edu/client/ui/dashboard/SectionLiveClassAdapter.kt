package app.edu.client.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.data.LiveClassSection
import app.util.inflate
import com.valnelor.nioseducation.R

/**
 * The live classes of one course section; tapping a row hands its class to [itemClick].
 */
class SectionLiveClassAdapter(
    val data: ArrayList<LiveClassSection.LiveClassItem> = ArrayList(),
    val itemClick: (LiveClassSection.LiveClassItem) -> Unit
) : RecyclerView.Adapter<SectionLiveClassAdapter.LiveClassViewHolder>() {

    /** Copies the given classes into the adapter's own list and redraws the rows. */
    fun set(items: List<LiveClassSection.LiveClassItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveClassViewHolder =
        LiveClassViewHolder(parent.inflate(R.layout.item_section_live_class))

    override fun onBindViewHolder(holder: LiveClassViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.sectionLiveClassSubject).text = item.subject
        holder.itemView.findViewById<TextView>(R.id.sectionLiveClassDate).text = item.startDate
        holder.itemView.setOnClickListener { itemClick(item) }
    }

    override fun getItemCount(): Int = data.size

    class LiveClassViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
