/*
 * Shows the options of a multiple-choice question in a RecyclerView, each row with its text, an
 * optional picture loaded by Glide and a checkbox. The choice state lives in two places. The bind
 * step copies each option's isChecked flag into the checkbox. The selectedOptions list is updated
 * by MsqCheckListener together with that flag on every checkbox click.
 */
package app.exam.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.exam.api.ExamQuestionResponse;

import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class MsqOptionAdapter extends RecyclerView.Adapter
{

    /**
     * Options the user has checked, in the order they were checked; it starts empty, and options
     * already flagged isChecked in the passed list are not added to it.
     */
    public java.util.ArrayList<ExamQuestionResponse.ResponseList.Option> selectedOptions;
    public final ArrayList<ExamQuestionResponse.ResponseList.Option> options;

    public MsqOptionAdapter(ArrayList<ExamQuestionResponse.ResponseList.Option> options1, Function1 itemClick, int defaultsMask) {
        // bit 0 set: no option list was passed, start with an empty one
        if((defaultsMask & 1) != 0)
            options1 = new ArrayList<>();
        options = options1;
        selectedOptions = new ArrayList<>();
    }

    /**
     * The bind step sets a fresh MsqCheckListener and then restores the checkbox from isChecked.
     * setChecked does not fire the click listener, so restoring the checkbox never changes
     * selectedOptions.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsqViewHolder msqHolder = (MsqViewHolder)holder;
        ExamQuestionResponse.ResponseList.Option option = options.get(position);
        ((TextView)msqHolder.itemView.findViewById(R.id.msqOptionText)).setText(option.option);
        // Only "image" options load a picture; the URL is contentFilePath and contentFileName joined as they
        // are, with null parts becoming "null".
        if("image".equals(option.fileType)) {
            ImageView optionImage = (ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage);
            ViewUtils.show(optionImage);
            RequestBuilder request = Glide.with(msqHolder.itemView)
                    .load(option.contentFilePath + option.contentFileName)
                    .placeholder(R.drawable.placeholder);
            request.into((ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage));
        } else {
            ImageView optionImage = (ImageView)msqHolder.itemView.findViewById(R.id.msqOptionImage);
            ViewUtils.hide(optionImage);
        }
        ((CheckBox)msqHolder.itemView.findViewById(R.id.imgExamChkBox)).setOnClickListener((android.view.View.OnClickListener)(new MsqCheckListener(this, msqHolder, position)));
        ((CheckBox)msqHolder.itemView.findViewById(R.id.imgExamChkBox)).setChecked(options.get(position).isChecked);
    }

    /**
     * Each row is inflated from item_exam_msq_option, which must contain msqOptionText,
     * msqOptionImage and imgExamChkBox.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new MsqViewHolder(ViewUtils.inflate(parent,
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
