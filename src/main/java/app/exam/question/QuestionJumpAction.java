package app.exam.question;

import android.widget.Toast;

import app.exam.api.SectionAndQuestionIdsResponse;

import j.a.a.b.g.i_2;

import o.p_2;
import o.x.b.l_2;
import o.x.c.k_2;

public final class QuestionJumpAction extends k_2 implements l_2
{

    public final ExamSectionAdapter.SectionViewHolder holder;
    public final int position;
    public final ExamSectionAdapter adapter;
    public QuestionJumpAction(ExamSectionAdapter adapter1, ExamSectionAdapter.SectionViewHolder holder1, int position1) {
        super(1);
        adapter = adapter1;
        holder = holder1;
        position = position1;
    }

    public java.lang.Object invoke(Object value) {
        invoke((SectionAndQuestionIdsResponse.SectionInfo.QuestionStatusItem)value);
        return p_2.a;
    }

    public final void invoke(SectionAndQuestionIdsResponse.SectionInfo.QuestionStatusItem question) {
        // outside compact mode only questions of the current section can be opened
        if(!adapter.compact) {
            // The row's position is compared with the index held in selected.element; a tap in any
            // other section only shows the toast.
            if(!(position == ((Number)adapter.selected.element).intValue())) {
                Toast.makeText( i_2.a(holder.itemView) ,
                        "Please complete your current section, you can only jump in your current section"
                        , Toast.LENGTH_LONG).show();
                return;
            }
            adapter.itemClick.invoke(question);
            return;
        }
        // In compact mode every question is forwarded, whatever section it belongs to.
        adapter.itemClick.invoke(question);
    }
}
