/*
 * Handles a tap on one single-choice row. Tapping the selected row clears the adapter's selection
 * to -1; tapping any other row selects it and passes that option to itemClick.
 */
package app.exam.question;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class McqOptionClickListener implements android.view.View.OnClickListener
{

    public final McqOptionAdapter adapter;
    public final int position;

    public final void onClick(View it) {
        if(adapter.selectedPosition == position)
            adapter.selectedPosition = -1;
        else {
            adapter.selectedPosition = position;
            Function1 click = adapter.itemClick;
            java.lang.Object option = adapter.options.get(position);
            click.invoke(option);
        }
        // Every row is refreshed, not just this one, so the row that was checked before turns its
        // radio off.
        adapter.notifyItemRangeChanged(0, adapter.options.size());
    }

    public McqOptionClickListener(McqOptionAdapter adapter1, int position1) {
        super();
        adapter = adapter1;
        position = position1;
    }

}
