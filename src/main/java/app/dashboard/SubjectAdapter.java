package app.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnelor.nioseducation.R;

import java.util.ArrayList;

import app.course.data.SubjectResponse;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

//Adapter class for manage the items of subject
public final class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

    /**
     * Called with the subject of a tapped row; the listener looks the subject up in subjects at
     * tap time.
     */
    public final Function1<SubjectResponse.SubjectItem, Unit> itemClick;//Action of item click
    public final ArrayList<SubjectResponse.SubjectItem> subjects;//data

    public SubjectAdapter(
            ArrayList<SubjectResponse.SubjectItem> data,
            Function1<SubjectResponse.SubjectItem, Unit> itemClick
    ) {
        this(data, itemClick, 0);
    }

    public SubjectAdapter(
            ArrayList<SubjectResponse.SubjectItem> data,
            Function1<SubjectResponse.SubjectItem, Unit> itemClick,
            int defaultsMask
    ) {
        // bit 0 set: the caller left out the data list, so start with an empty one
        if ((defaultsMask & 1) != 0) {
            data = new ArrayList<>();
        }
        // The list is kept by reference, not copied, so callers that change it must notify the
        // adapter. With bit 0 clear it must not be null, because getItemCount calls size() on it.
        this.subjects = data;
        this.itemClick = itemClick;
    }

//    Override methods of RecyclerView.Adapter
    @Override
    public int getItemCount() {
        return subjects.size();
    }

//    method for bind the subject at the position to the SubjectViewHolder
    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        SubjectResponse.SubjectItem subject = subjects.get(position);
        holder.bind(subject);

        // A new listener replaces the one left from the row's previous binding; it holds the
        // position given here.
        holder.itemView.setOnClickListener(new SubjectClickListener(this, position));
    }

//    Method for inflate the subject item layout into the view parent
    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent, R.layout.item_dashboard_subject);

        return new SubjectViewHolder(v);
    }

//    static class that wraps the view and provides access to the views
    public static final class SubjectViewHolder extends RecyclerView.ViewHolder {

        public SubjectViewHolder(View v) {
            super(v);
        }

//        method for set values to the fields in layout for item
        void bind(SubjectResponse.SubjectItem data) {
            View itemView = this.itemView;
            // Throws at once if the layout lacks the view, instead of failing later on a null.
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView subjectName = itemView.findViewById(R.id.subjectName);
            Intrinsics.checkExpressionValueIsNotNull(subjectName, "itemView.subjectName");
            subjectName.setText(data.subjectName);

            // Glide shows the placeholder until the image loads. A new into() on a reused view
            // replaces that view's earlier request.
            Glide.with(itemView)
                    .load(data.contentPath)
                    .placeholder(R.drawable.placeholder)
                    .into((ImageView) itemView.findViewById(R.id.subjectImage));
        }
    }
}
