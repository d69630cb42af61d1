/*
 * Shows exam sections as RecyclerView rows, each with the section's name, a timer label and a
 * four-column grid of question numbers. selected holds the section index and the question index
 * within that section. Only the selected section shows its spent time and a highlighted question.
 * A question tap stores the new pair, rebinds all rows and then calls itemClick.
 */
package app.exam.question

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.valnelor.nioseducation.R
import app.exam.api.SectionAndQuestionIdsResponse.ResponseList
import app.exam.api.SectionAndQuestionIdsResponse.ResponseList.QuestionList
import app.util.inflate
import kotlinx.android.synthetic.main.item_exam_section.view.*

class ExamSectionAdapter(
    val data: ArrayList<ResponseList> = ArrayList(),
    var selected: Pair<Int, Int> = Pair(0, 0),
    val compact : Boolean = false,
    val itemClick: (QuestionList) -> Unit,
) : androidx.recyclerview.widget.RecyclerView.Adapter<
        androidx.recyclerview.widget.RecyclerView.ViewHolder>()
{
    class SectionViewHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v)

    // the sections shown, as the question-number panel names them
    val sections get() = data


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
          val v = parent.inflate(R.layout.item_exam_section)
          return SectionViewHolder(v)
    }

    // Stores the text on the selected section and rebinds every row, so selected.first must index
    // into data.
    fun updateSectionTime(time: String) {
        data[selected.first].sectionSpentTime = time
        notifyItemRangeChanged(0,data.size)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
            val viewHolder: SectionViewHolder = holder as SectionViewHolder
            val sectionInfo: ResponseList = data[position]

            viewHolder.itemView.sectionText.text = sectionInfo.name
            viewHolder.itemView.sectionTimer.let {
                // A duration of 0 shows a timer-off icon with empty text. The other branch clears
                // the icon because a recycled view may still carry it.
                it.text = if(data[position].sectionDuration == 0) {
                    it.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_timer_off_24,0)
                    ""
                } else {
                    it.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    if(selected.first == position){
                        data[position].sectionSpentTime
                    } else {
                        // A 15-minute section reads "15 Min".
                        data[position].sectionDuration.toString() + " " + "Min"
                    }
                }

            }
            viewHolder.itemView.questionNumberList.let {
                it.setHasFixedSize(true)
                // Each bind builds a fresh layout manager and a fresh QuestionNumberAdapter.
                it.layoutManager = GridLayoutManager(
                    viewHolder.itemView.context, 4
                )
                // Sections that are not selected pass -1 in place of the selected question index.
                it.adapter = QuestionNumberAdapter(
                    data[position].questionList as ArrayList<QuestionList>,
                    if(selected.first == position) selected.second else -1,
                    { question ->
                        selected = Pair(position,data[position].questionList.indexOf(question)).also {
                            // Rebinding every row moves the highlight and the spent-time label
                            // from the old section to the new one. indexOf picks the first equal
                            // question.
                            notifyDataSetChanged()
                        }
                        itemClick(question)
                    }
                )

            }

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
