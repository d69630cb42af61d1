/*
 * Shows the answer options of a single-choice question in a RecyclerView, each row with its text,
 * an optional picture loaded by Glide and a radio icon. selectedPosition holds the one chosen row,
 * or -1 for none. The McqOptionClickListener attached to each row on bind changes that value,
 * passes a newly chosen option to itemClick and asks every row to redraw, so only one radio shows
 * as checked. Rows are inflated from item_exam_mcq_option.
 */
package app.exam.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.exam.api.ExamQuestionResponse;

import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class McqOptionAdapter extends RecyclerView.Adapter
{

    public final java.util.ArrayList<ExamQuestionResponse.ResponseList.Option> options;
    /**
     * Index into options of the checked row, or -1 for none; McqOptionClickListener writes it and
     * every bind reads it.
     */
    public int selectedPosition;
    /**
     * Receives each option the user newly selects; it is not called when a tap clears the
     * selection.
     */
    public final Function1<ExamQuestionResponse.ResponseList.Option, Unit> itemClick;

    public McqOptionAdapter(ArrayList<ExamQuestionResponse.ResponseList.Option> options1, Function1 itemClick1, int defaultsMask) {
        // bit 0 set: no option list was passed, start with an empty one
        if((defaultsMask & 1) != 0)
            options1 = new ArrayList<>();
        options = options1;
        itemClick = itemClick1;
        selectedPosition = -1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        McqViewHolder mcqHolder = (McqViewHolder)holder;
        ExamQuestionResponse.ResponseList.Option option = options.get(position);
        ((TextView)mcqHolder.itemView.findViewById(R.id.mcqOptionText)).setText(option.option);
        if("image".equals(option.fileType)) {
            ImageView optionImage = (ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage);
            ViewUtils.show(optionImage);
            // The URL is contentFilePath and contentFileName joined as they are, so any separator must come from
            // one of them, and a null part becomes the text "null".
            RequestBuilder request = Glide.with(mcqHolder.itemView)
                    .load(option.contentFilePath + option.contentFileName)
                    .placeholder(R.drawable.placeholder);
            request.into((ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage));
        } else {
            ImageView optionImage = (ImageView)mcqHolder.itemView.findViewById(R.id.mcqOptionImage);
            ViewUtils.hide(optionImage);
        }
        // A new listener on every bind captures the row's current position, because holders are
        // reused for other rows.
        mcqHolder.itemView.setOnClickListener((android.view.View.OnClickListener)(new McqOptionClickListener(this, position)));
        // The radio icon is set in both branches on every bind, because a reused holder may still
        // show the other state.
        if(selectedPosition == position)
            ((ImageView)mcqHolder.itemView.findViewById(R.id.imgRadioBtn)).setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
        else
            ((ImageView)mcqHolder.itemView.findViewById(R.id.imgRadioBtn)).setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new McqViewHolder(ViewUtils.inflate(parent,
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
