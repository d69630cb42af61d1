/*
 * Writes a checkbox's new state into the adapter's static item list at the row position captured
 * when the row was bound.
 */
package app.library.content.adapter;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;

    public CheckedChangeListener(ContentAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContentAdapter.libraryItems.get(position).checked = isChecked;
    }

}
