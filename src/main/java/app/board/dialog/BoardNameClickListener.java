/*
 * Handles a tap on a row of ClassFragment's adapter by passing the stored board name and the
 * holder's position to the holder's itemClick function.
 */
package app.board.dialog;

import android.view.View;

public final class BoardNameClickListener implements View.OnClickListener {

	public final ClassFragment.ClassAdapter.ClassViewHolder holder;

	public final String boardName;

	@Override
	public final void onClick(View view) {
		ClassFragment.ClassAdapter.ClassViewHolder viewHolder = this.holder;
		// The position is read at click time; getAdapterPosition gives -1 when the row is not laid
		// out.
		viewHolder.getItemClick().invoke(this.boardName, viewHolder.getAdapterPosition());
	}

	public BoardNameClickListener(ClassFragment.ClassAdapter.ClassViewHolder holder, String boardName) {
		this.holder = holder;
		this.boardName = boardName;
	}
}
