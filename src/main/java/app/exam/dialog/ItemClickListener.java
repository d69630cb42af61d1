/*
 * Click handler for one row of ExamListDialog's list: on click it passes the item at the stored
 * position in adapter.items to adapter.itemClick.
 */
package app.exam.dialog;

import android.view.View;

public final class ItemClickListener implements android.view.View.OnClickListener
{

    public final ExamListDialog.ExamListAdapter adapter;
    public final int position;

    public final void onClick(View it) {
        adapter.itemClick.invoke(adapter.items.get(position));
    }

    public ItemClickListener(ExamListDialog.ExamListAdapter adapter1, int position1) {
        super();
        adapter = adapter1;
        position = position1;
    }

}
