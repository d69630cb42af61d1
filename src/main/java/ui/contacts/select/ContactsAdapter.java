/*
 * Shows contact records in a RecyclerView as rows with a name, an optional number and a checkbox.
 * Each row's ContactClickListener writes checkbox clicks back into the record's enabled flag and
 * into selectedItems. Binding reads enabled back, so a reused row view shows the right state.
 */
package ui.contacts.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.student.model.Record;
import com.valnelor.nioseducation.R;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Record> contacts;
    public View inflatedView;
    public ArrayList<Record> selectedItems = new ArrayList<>();

    /**
     * The list is kept by reference, so the count values set below also change the caller's
     * records.
     */
    public ContactsAdapter(Context context, ArrayList<Record> contacts) {
        this.context = context;
        this.contacts = contacts;
        for (int i = 0; i < contacts.size(); i++) {
            // Each record's count is set to its index, for example 0, 1 and 2 for three contacts.
            contacts.get(i).count = i;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;

        // subtitle must be non-null here. An empty subtitle hides the number line, and GONE also
        // removes the space it would take.
        if (contacts.get(position).subtitle.isEmpty()) {
            viewHolder.numberView.setVisibility(View.GONE);
        } else {
            viewHolder.numberView.setVisibility(View.VISIBLE);
            viewHolder.numberView.setText(contacts.get(position).subtitle);
        }
        viewHolder.nameView.setText(contacts.get(position).title);
        // A new listener replaces the recycled holder's old one, so clicks act on this position.
        // setChecked does not fire click listeners, so binding never changes the selection.
        viewHolder.checkBox.setOnClickListener(new ContactClickListener(this, viewHolder, position));
        // Restoring the state from enabled is needed because holders are reused: without it, a
        // recycled row would keep the last contact's check.
        viewHolder.checkBox.setChecked(contacts.get(position).enabled);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflatedView holds only the most recently inflated row.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.single_contact_view_for_all, parent, false);
        ContactViewHolder contactViewHolder = new ContactViewHolder(inflatedView);
        return contactViewHolder;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView numberView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chkboxSelectContacts);
            nameView = itemView.findViewById(R.id.txtContactName);
            numberView = itemView.findViewById(R.id.txtContactNumber);
            ImageView smileyProfileImage = itemView.findViewById(R.id.imv_studentProfile);
        }
    }
}
