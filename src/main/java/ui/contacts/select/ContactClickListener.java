/*
 * Syncs a contact's selection with its checkbox when it is clicked, updating the record's enabled
 * flag and the adapter's selected list.
 */
package ui.contacts.select;

import android.view.View;

public class ContactClickListener implements View.OnClickListener {

    public final ContactsAdapter adapter;
    public final ContactsAdapter.ContactViewHolder holder;
    public final int position;

    public ContactClickListener(ContactsAdapter adapter, ContactsAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already reports the new
     * state. The position is the one captured when the row was bound.
     */
    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            //mark the item as selected
            adapter.contacts.get(position).enabled = true;
            //add the item to selected item
            adapter.selectedItems.add(adapter.contacts.get(position));
        } else {
            //remove the item from selected item
            adapter.selectedItems.remove(adapter.contacts.get(position));
            // Clearing enabled keeps the checkbox unchecked when the row is bound again.
            adapter.contacts.get(position).enabled = false;
        }
    }
}
