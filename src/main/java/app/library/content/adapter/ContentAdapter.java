/*
 * RecyclerView adapter that lists library items, each with a title, a "topic | subject" subtitle,
 * a file-type icon and a checkbox. The item list and live class id are static, so every
 * construction replaces them for all instances and CheckedChangeListener reads the same list
 * directly. Binding restores each row's checkbox from its item and installs a listener that writes
 * changes back to that item.
 */
package app.library.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.attachments.MimeTypeKt;
import app.library.content.model.LibraryItem;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Assigned through this in the constructor, but being static, the latest adapter's list is the
     * one every reader sees.
     */
    public static ArrayList<LibraryItem> libraryItems;

    public static Long liveClassId;

    /**
     * Caches the views of item_library_content so binding does not look them up again.
     */
    public class ContentViewHolder  extends RecyclerView.ViewHolder{

        public TextView title,subtitle;
        public ImageView typeIcon;
        public CheckBox checkBox;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.studentLibContentName);
            subtitle = itemView.findViewById(R.id.studentLibContentSubject);
            typeIcon = itemView.findViewById(R.id.imgStudentLibContentType);

            checkBox = itemView.findViewById(R.id.chkboxLibContent);


        }
    }

    public ContentAdapter(Context context, ArrayList<LibraryItem> libraryItems, Long liveClassId) {
        this.context = context;
        this.libraryItems = libraryItems;
        this.liveClassId = liveClassId;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_library_content,parent,false);
        return new ContentAdapter.ContentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ContentAdapter.ContentViewHolder holder1 = (ContentAdapter.ContentViewHolder) holder;

        holder1.checkBox.setVisibility(View.VISIBLE);
        holder1.title.setText(libraryItems.get(position).title);
        // Example: topic "Algebra" and subject "Maths" give "Algebra | Maths".
        holder1.subtitle.setText(libraryItems.get(position).topicName
                + " | "
                + libraryItems.get(position).subjectName);


        {

            final String type = libraryItems.get(position).fileType;

            // A null file type gets the generic attachment icon; otherwise iconForMimeType chooses
            // the drawable.
            if (type != null) {

                holder1.typeIcon.setImageResource(MimeTypeKt.iconForMimeType(type));
            } else {
                holder1.typeIcon.setImageResource(R.drawable.ic_attach_file_white_24dp);
            }
        }



        // Removing the old listener first stops setChecked on a recycled view from firing it and
        // writing this row's state into the position it was last bound to.
        holder1.checkBox.setOnCheckedChangeListener(null);

        // checked is a Boolean unboxed here, so every item needs a non-null value.
        holder1.checkBox.setChecked(libraryItems.get(position).checked);



        // The new listener captures this position, so checkbox changes land on the item shown in
        // this row.
        holder1.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(ContentAdapter.this, position));



    }






    @Override
    public int getItemCount() {
        // Count comes from the static list, so it follows whichever list the latest adapter set.
        return libraryItems.size();
}
}
