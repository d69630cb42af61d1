/*
 * RecyclerView adapter that draws one numbered cell per question. Each bind maps the question's
 * status string to a QuestionStatus constant, picks the matching background, labels the cell with
 * its one-based position, and attaches a QuestionClickListener that reports the tapped question
 * through itemClick. The row at selectedPosition is restyled last with a selected background,
 * which overrides the status background.
 */
package app.exam.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.exam.api.QuestionStatus;
import app.exam.api.SectionAndQuestionIdsResponse.ResponseList.QuestionList;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.QuestionViewHolder> {
    public final ArrayList<QuestionList> questions;
    /**
     * Fixed at construction; this class never changes it, so highlighting a different row needs a
     * new adapter.
     */
    public final int selectedPosition;
    public final Function1<QuestionList, Unit> itemClick;

    public QuestionNumberAdapter(
            ArrayList<QuestionList> questions,
            int selectedPosition,
            Function1<? super QuestionList, Unit> itemClick
    ) {
        this.questions = questions;
        this.selectedPosition = selectedPosition;
        // The cast narrows the wildcard type so the listener can pass a QuestionList directly. It
        // is unchecked, but any callback that accepts a supertype also accepts a QuestionList.
        this.itemClick = (Function1<QuestionList, Unit>) itemClick;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        return new QuestionViewHolder(ViewUtils.inflate(parent, R.layout.item_question_number));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(
            QuestionViewHolder holder,
            int position
    ) {
        QuestionList question = questions.get(position);
        // Map the status string to its enum constant; unknown values leave the background unchanged
        String status = question.questionStatus;
        QuestionStatus questionStatus = null;
        if (Objects.equals(status, QuestionStatus.NOT_VISITED.getStatus())) {
            questionStatus = QuestionStatus.NOT_VISITED;
        } else if (Objects.equals(status, QuestionStatus.NOT_ANSWERED.getStatus())) {
            questionStatus = QuestionStatus.NOT_ANSWERED;
        } else if (Objects.equals(status, QuestionStatus.ANSWERED.getStatus())) {
            questionStatus = QuestionStatus.ANSWERED;
        }
        // Unknown or null statuses skip this switch, so a recycled view keeps whatever background
        // its previous binding set.
        if (questionStatus != null) {
            switch (questionStatus) {
                case NOT_VISITED:
                    ((RelativeLayout) holder.itemView.findViewById(R.id.ll_questionNumber)).setBackgroundResource(R.drawable.not_visited_shape);
                    break;
                case NOT_ANSWERED:
                    ((RelativeLayout) holder.itemView.findViewById(R.id.ll_questionNumber)).setBackgroundResource(R.drawable.visited_shape);
                    break;
                case ANSWERED:
                    ((RelativeLayout) holder.itemView.findViewById(R.id.ll_questionNumber)).setBackgroundResource(R.drawable.answered_shape);
                    break;
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.questionNumber)).setText(String.valueOf(position + 1));
        // A new listener is created on each bind and captures this position. The question is
        // looked up only when the cell is clicked, against the questions list as it is at that
        // moment.
        holder.itemView.setOnClickListener(
                new QuestionClickListener(
                        this,
                        position
                )
        );
        // This runs after the status background so it takes precedence: an answered selected
        // question gets answered_shape_selected, and any other status, including not visited, gets
        // visited_shape_selected.
        if (position == selectedPosition) {
            View it = holder.itemView;
            if (Objects.equals(questions.get(position).questionStatus, QuestionStatus.ANSWERED.getStatus())) {
                ((RelativeLayout) it.findViewById(R.id.ll_questionNumber)).setBackgroundResource(R.drawable.answered_shape_selected);
            } else {
                ((RelativeLayout) it.findViewById(R.id.ll_questionNumber)).setBackgroundResource(R.drawable.visited_shape_selected);
            }
        }
    }

    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public QuestionViewHolder(View v) {
            super(v);
        }
    }
}
