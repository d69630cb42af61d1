package app.board.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The position is fixed at bind time. The adapter's list must still hold that index when tapped,
 * or get throws.
 */
public final class ItemClickListener implements View.OnClickListener {

	public final InstitutionFragment.ItemListAdapter holder;

	public final int position;

	@Override
	public final void onClick(View view) {
		InstitutionFragment.ItemListAdapter adapter = this.holder;
		Function1 onItemClick = adapter.onItemClick;
		Object item = adapter.items.get(this.position);
		Intrinsics.b(item, "data[position]");
		onItemClick.invoke(item);
	}

	public ItemClickListener(InstitutionFragment.ItemListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}
}
