package app.board.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The position is fixed at bind time and looked up when tapped. The adapter's list must still hold
 * that index, or get throws.
 */
public final class ListItemClickListener implements View.OnClickListener {

	public final ClassListDialogFragment.ClassListAdapter holder;

	public final int position;

	@Override
	public final void onClick(View view) {
		ClassListDialogFragment.ClassListAdapter adapter = this.holder;
		Function1 clickListener = adapter.itemClickListener;
		Object item = adapter.items.get(this.position);
		Intrinsics.b(item, "data[position]");
		clickListener.invoke(item);
	}

	public ListItemClickListener(ClassListDialogFragment.ClassListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}
}
