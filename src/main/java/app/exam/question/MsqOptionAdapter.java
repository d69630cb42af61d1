package app.exam.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.exam.api.ExamQuestionResponse;

import j.a.a.b.g.i_2;

import java.util.ArrayList;

import o.x.b.l_2;

public final class MsqOptionAdapter extends RecyclerView.Adapter
{

    /**
     * Options in the order they were checked; unchecking removes them again. The checked flag
     * itself lives on each option.
     */
    public java.util.ArrayList<ExamQuestionResponse.ExamQuestion.QuestionOption> selectedOptions;
    public final ArrayList<ExamQuestionResponse.ExamQuestion.QuestionOption> options;

    public MsqOptionAdapter(ArrayList options1, l_2 itemClick, int defaultsMask) {
        // bit 0 set: no option list was passed, start with an empty one
        if((defaultsMask & 1) != 0)
            options1 = new ArrayList<>();
        options = options1;
        // Starts empty even when options arrive with isChecked already set.
        selectedOptions = new ArrayList<>();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsqViewHolder msqHolder = (MsqViewHolder)holder;
        ExamQuestionResponse.ExamQuestion.QuestionOption option = options.get(position);
        ((TextView)msqHolder.itemView.findViewById(R.id.msqOptionText)).setText(option.optionText);
        // Only "image" options load a picture; the URL is baseUrl and imagePath joined as they
        // are, with null parts becoming "null".
        if("image".equals(option.optionType)) {
            ImageView optionImage = (ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage);
            i_2.f(optionImage);
            e.d.a.l_2 request = (e.d.a.l_2)e.c.a.a.a.a(msqHolder.itemView, "itemView")
                    .a(option.baseUrl + option.imagePath)
                    .a(R.drawable.placeholder);
            request.a((ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage));
        } else {
            ImageView optionImage = (ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage);
            i_2.b(optionImage);
        }
        ((CheckBox)msqHolder.itemView.findViewById(R.id.imgExamChkBox)).setOnClickListener((android.view.View.OnClickListener)(new MsqCheckListener(this, msqHolder, position)));
        ((CheckBox)msqHolder.itemView.findViewById(R.id.imgExamChkBox)).setChecked(options.get(position).isChecked);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new MsqViewHolder(i_2.a(parent,
                R.layout.item_exam_msq_option)));
    }

    public int getItemCount() {
        return options.size();
    }

    public static final class MsqViewHolder extends RecyclerView.ViewHolder
    {

        public MsqViewHolder(View v) {
            super(v);
        }

    }




}
