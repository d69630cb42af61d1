/*
 * Shows an expandable list in which module header rows open to reveal their section rows, and each
 * section row holds a nested list of its content items. One backing list holds both kinds of
 * ModuleNode, and moduleId 1 marks a header and sets the view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on that value. Tapping a header edits that
 * list in place, inserting or removing the section rows after it, then rebinds everything with
 * notifyDataSetChanged. Taps on content inside a section reach itemClick with the section row's
 * position and the value the inner adapter reports.
 */
package app.course.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.data.ModuleNode
import app.course.data.ModuleResponseV2
import app.util.hide
import app.util.show
import com.valnelor.nioseducation.R

/**
 * data is held by reference and changed in place by header taps, so the caller's list sees every
 * insertion and removal; expandRowFunc receives the position of each row as it opens.
 */
class ModuleAdapter(
        private val data: ArrayList<ModuleNode>,
        private val itemClick: (Int, Int) -> Unit,
        private val expandable: Boolean,
        private val expandRowFunc: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The row's moduleId doubles as its view type: 1 gets the module header layout in
     * onCreateViewHolder, and any other value gets the section layout.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].moduleId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moduleOrSection = data[position]
        when (holder) {
            is ModuleViewHolder -> {
                val moduleParent = moduleOrSection.moduleParent
                // Percentage of finished content: for example, 3 of 8 completed gives 37.5, which
                // toInt truncates to 37 for both the text and the bar.
                val progress = try {
                    (moduleParent.completedcontentInModule.toDouble() / moduleParent.totalcontentInModule.toDouble() * 100)
                } catch (arithmeticException: ArithmeticException) {
                    0.0
                }

                val spannableBuilder = SpannableStringBuilder()
                val styledBlock = StyleSpan(Typeface.BOLD)
                // Both spans start at 0 because the builder is still empty, so the red colour and
                // the bold style cover the whole "37%" text.
                val blockStart = spannableBuilder.length
                val colorSpan = ForegroundColorSpan(Color.parseColor("#ff0000"))
                val colorStart = spannableBuilder.length
                spannableBuilder.append("${progress.toInt()}%")
                spannableBuilder.setSpan(colorSpan, colorStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableBuilder.setSpan(styledBlock, blockStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.moduleProgressText).text = SpannedString(spannableBuilder)
                // The animated setProgress overload exists only from API 24, so older devices set
                // the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.itemView.findViewById<ProgressBar>(R.id.moduleProgressCount).setProgress(progress.toInt(), true)
                } else
                    holder.itemView.findViewById<ProgressBar>(R.id.moduleProgressCount).progress = progress.toInt()
                holder.itemView.findViewById<TextView>(R.id.moduleName).text = moduleParent.moduleName
                // The listener reads isOpen at tap time, flips it and reshapes data, using the
                // position captured at this bind.
                holder.itemView.setOnClickListener {
                    if (moduleOrSection.isOpen) {
                        moduleOrSection.isOpen = false
                        if (data[position].moduleId == 1) {
                            // Removes every row after the header up to the next header or the end
                            // of the list; index never advances because removeAt shifts the next
                            // row into it. For example, a header at 3 with sections at 4 and 5 and
                            // a header at 6 deletes rows 4 and 5, then stops at the header that
                            // slid down to 4.
                            var index = position + 1
                            while (index != data.size) {
                                if (data[index].moduleId == 1) {
                                    break
                                }
                                data.removeAt(index)
                            }
                            notifyDataSetChanged()
                        }
                    } else {
                        moduleOrSection.isOpen = true
                        expandRowFunc(position)
                        when (data[position].moduleId) {
                            1 -> {
                                // Each section is inserted at position + index + 1 so the sections
                                // keep their order directly under the header: a header at 3 with
                                // two sections fills rows 4 and 5 and pushes later rows down.
                                data[position].moduleParent.sectionList.forEachIndexed { index, section ->
                                    data.add(position + index + 1, ModuleNode(2, section))
                                }
                                notifyDataSetChanged()
                            }
                            2 -> {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                // The arrow reflects isOpen at bind time; after a tap it updates through the full
                // rebind that notifyDataSetChanged triggers.
                holder.itemView.findViewById<TextView>(R.id.moduleName).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (moduleOrSection.isOpen) {
                    R.drawable.ic_baseline_arrow_drop_up_24
                } else {
                    R.drawable.ic_arrow_drop_down_black_24dp
                }, 0)
            }
            is SectionViewHolder -> {
                val section = moduleOrSection.moduleChild
                holder.itemView.findViewById<TextView>(R.id.sectionName).text = section.sectionName
                holder.itemView.findViewById<TextView>(R.id.sectionAssignmentsBtn).setOnClickListener(AssignmentClickListener(holder, section))
                holder.itemView.findViewById<TextView>(R.id.sectionLiveClassBtn).setOnClickListener(LiveClassClickListener(holder, section))
                val materialsBtn = holder.itemView.findViewById<TextView>(R.id.sectionStudyMaterialBtn)

                // Set Material Text

                val spannableBuilder = SpannableStringBuilder()
                // The content count is drawn bold at 1.7 times the text size, with the label on a
                // second line, e.g. a large "4" above "Study Materials".
                val relativeSpan = RelativeSizeSpan(1.7f)
                val relativeSpanStart = spannableBuilder.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldSpanStart = spannableBuilder.length
                spannableBuilder.append("${section.contentList.size}")
                spannableBuilder.setSpan(boldSpan, boldSpanStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableBuilder.setSpan(relativeSpan, relativeSpanStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableBuilder.append("\n")
                spannableBuilder.append("Study Materials")
                materialsBtn.text = SpannedString(spannableBuilder)

                // A section with no content hides its study materials button entirely.
                if (section.contentList.isEmpty())
                    materialsBtn.hide()
                else materialsBtn.show()

                // Set Toggle Listener
                materialsBtn.setOnClickListener(ContentToggleClickListener(holder, section))

                // Setup Contents

                holder.itemView.findViewById<RecyclerView>(R.id.contentList).apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
                    adapter = SectionContentAdapter(
                            dataSet = data[position].moduleChild.contentList as ArrayList<ModuleResponseV2.ResponseList.SectionList.ContentList>,
                            expandable = expandable,
                            onClickEvent = {
                                itemClick(position, it)
                            }
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ModuleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_module_v2_expandable, parent, false), expandable)
        } else {
            SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_section_v2_expandable, parent, false), expandable)
        }
    }

    class ModuleViewHolder(v: View, expandable: Boolean) : RecyclerView.ViewHolder(v)
    class SectionViewHolder(v: View, val expandable: Boolean) : RecyclerView.ViewHolder(v)
}
