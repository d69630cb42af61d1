/*
 * Handles a tap on one board row by passing the row's board name and its lblBoardName TextView to
 * the holder's itemClick function. SelectBoardFragment.BoardAdapter makes a new one on each bind,
 * so the name is the board last bound to that row.
 */
package app.board.dialog;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BoardClickListener implements View.OnClickListener {

	public final SelectBoardFragment.BoardAdapter.BoardViewHolder holder;

	public final String boardName;

	@Override
	public final void onClick(View view) {
		Function2<String, TextView, Unit> itemClick = holder.itemClick;
		String board = boardName;
		View itemView = holder.itemView;
		Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
		TextView boardTitle = (TextView) itemView.findViewById(R.id.lblBoardName);
		Intrinsics.checkNotNullExpressionValue(boardTitle, "itemView.lblBoardName");
		itemClick.invoke(board, boardTitle);
	}

	public BoardClickListener(SelectBoardFragment.BoardAdapter.BoardViewHolder holder, String boardName) {
		this.holder = holder;
		this.boardName = boardName;
	}
}
