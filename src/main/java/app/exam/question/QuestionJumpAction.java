package app.exam.question;

import android.widget.Toast;

import app.exam.api.SectionAndQuestionIdsResponse;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionJumpAction extends Lambda implements Function1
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
        invoke((SectionAndQuestionIdsResponse.ResponseList.QuestionList)value);
        return Unit.INSTANCE;
    }

    public final void invoke(SectionAndQuestionIdsResponse.ResponseList.QuestionList question) {
        // outside compact mode only questions of the current section can be opened
        if(!adapter.getCompact()) {
            // The row's position is compared with the section index held in selected.first; a tap in any
            // other section only shows the toast.
            if(!(position == adapter.getSelected().getFirst())) {
                Toast.makeText( ViewUtils.contextOf(holder.itemView) ,
                        "Please complete your current section, you can only jump in your current section"
                        , Toast.LENGTH_LONG).show();
                return;
            }
            adapter.getItemClick().invoke(question);
            return;
        }
        // In compact mode every question is forwarded, whatever section it belongs to.
        adapter.getItemClick().invoke(question);
    }
}
