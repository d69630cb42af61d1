package app.exam.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.exam.api.ExamQuestionResponse;

import j.a.a.b.g.i_2;

import java.util.ArrayList;

import o.p_2;
import o.x.b.l_2;

public final class McqOptionAdapter extends RecyclerView.Adapter
{

    public final java.util.ArrayList<ExamQuestionResponse.ExamQuestion.QuestionOption> options;
    public int selectedPosition;
    public final l_2<ExamQuestionResponse.ExamQuestion.QuestionOption, p_2> itemClick;

    public McqOptionAdapter(ArrayList options1, l_2 itemClick1, int defaultsMask) {
        // bit 0 set: no option list was passed, start with an empty one
        if((defaultsMask & 1) != 0)
            options1 = new ArrayList<>();
        options = options1;
        itemClick = itemClick1;
        // -1 means no option is selected; a valid row index marks that row's radio button as
        // checked.
        selectedPosition = -1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        McqViewHolder mcqHolder = (McqViewHolder)holder;
        ExamQuestionResponse.ExamQuestion.QuestionOption option = options.get(position);
        ((TextView)mcqHolder.itemView.findViewById(R.id.mcqOptionText)).setText(option.optionText);
        if("image".equals(option.optionType)) {
            ImageView optionImage = (ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage);
            i_2.f(optionImage);
            // The URL is baseUrl and imagePath joined as they are, so any separator must come from
            // one of them, and a null part becomes the text "null".
            e.d.a.l_2 request = (e.d.a.l_2)e.c.a.a.a.a(mcqHolder.itemView, "itemView")
                    .a(option.baseUrl + option.imagePath)
                    .a(R.drawable.placeholder);
            request.a((ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage));
        } else {
            // Rows are recycled, so the image view is dealt with in both branches and nothing from
            // an earlier bind of this row carries over.
            ImageView optionImage = (ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage);
            i_2.b(optionImage);
        }
        mcqHolder.itemView.setOnClickListener((android.view.View.OnClickListener)(new McqOptionClickListener(this, position)));
        // Both icons are set explicitly so a recycled row never keeps a stale checked state.
        if(selectedPosition == position)
            ((ImageView)mcqHolder.itemView.findViewById(R.id.imgRadioBtn)).setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
        else
            ((ImageView)mcqHolder.itemView.findViewById(R.id.imgRadioBtn)).setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new McqViewHolder(i_2.a(parent,
                R.layout.item_exam_mcq_option)));
    }

    public int getItemCount() {
        return options.size();
    }

    public static final class McqViewHolder extends RecyclerView.ViewHolder
    {

        public McqViewHolder(View v) {
            super(v);
        }

    }


}
