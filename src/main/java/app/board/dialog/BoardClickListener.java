package app.board.dialog;

import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import o.Unit;
import o.x.b.Function2;
import o.x.c.Intrinsics;

/**
 * Hands the board name and the row's title view to the holder's itemClick. That title carries the
 * transition name set when the row is bound.
 */
public final class BoardClickListener implements View.OnClickListener {

	public final SelectBoardFragment.BoardAdapter.BoardViewHolder holder;

	public final String boardName;

	@Override
	public final void onClick(View view) {
		Function2<String, TextView, Unit> itemClick = holder.itemClick;
		String board = boardName;
		View itemView = holder.itemView;
		Intrinsics.b(itemView, "itemView");
		TextView boardTitle = (TextView) itemView.findViewById(ViewIds.lblBoardName);
		Intrinsics.b(boardTitle, "itemView.lblBoardName");
		itemClick.invoke(board, boardTitle);
	}

	public BoardClickListener(SelectBoardFragment.BoardAdapter.BoardViewHolder holder, String boardName) {
		this.holder = holder;
		this.boardName = boardName;
	}
}
