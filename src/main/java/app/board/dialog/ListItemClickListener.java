/*
 * Click handler bound to one position of ClassListDialogFragment.ClassListDialogAdapter: at click
 * time it reads that position from the adapter's items and hands the item to the adapter's item
 * click function.
 */
package app.board.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener implements View.OnClickListener {

	public final ClassListDialogFragment.ClassListDialogAdapter holder;

	public final int position;

	@Override
	public final void onClick(View view) {
		ClassListDialogFragment.ClassListDialogAdapter adapter = this.holder;
		Function1 clickListener = adapter.getItemClickListener();
		// The position was captured at construction, so a list that has since shrunk below it
		// makes get throw IndexOutOfBoundsException.
		Object item = adapter.getItems().get(this.position);
		Intrinsics.checkNotNullExpressionValue(item, "data[position]");
		clickListener.invoke(item);
	}

	public ListItemClickListener(ClassListDialogFragment.ClassListDialogAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}
}
