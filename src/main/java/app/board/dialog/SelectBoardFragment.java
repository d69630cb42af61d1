/*
 * Shows the fragment_select_board layout, a RecyclerView of the boards from RegistrationView's
 * catalog, and reports a tapped board to the host Activity through BoardSelectionCallbacks. A tap
 * travels from the row's BoardClickListener to the holder's itemClick, which is the
 * BoardSelectionHandler made in onViewCreated, and from there to callbacks.onBoardSelected with
 * the board name and the row's title view. onAttach requires the host to implement the interface
 * and onDetach drops it; views are found through _$_findCachedViewById, whose map is emptied with
 * the view.
 */
package app.board.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import java.util.HashMap;
import java.util.List;

import app.ui.base3.BaseFragment;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectBoardFragment extends BaseFragment {

	public BoardSelectionCallbacks callbacks;
	public HashMap _$_findViewCache;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	@Override
	public void onViewCleared() {
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_select_board;
	}

	/**
	 * Checks the id map, then the root view; returns null without caching when no view exists yet,
	 * and searches again after a null was stored.
	 */
	public View _$_findCachedViewById(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View) this._$_findViewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this._$_findViewCache.put(id, view);
		}

		return view;
	}

	@Override
	public int getMenuResId() {
		return 0;
	}

	public interface BoardSelectionCallbacks {

		void onBoardSelected(String board, TextView textView);
	}

	/**
	 * Binds a list of board names to item_board rows; every holder and row listener shares the
	 * itemClick passed to the constructor.
	 */
	public static final class BoardAdapter extends RecyclerView.Adapter {

		public final List<String> boards;

		public final Function2<String, TextView, Unit> itemClick;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			BoardViewHolder boardHolder = (BoardViewHolder) holder;
			Intrinsics.checkNotNullParameter(boardHolder, "holder");
			String board = (String) this.boards.get(position);
			Intrinsics.checkNotNullParameter(board, "board");
			View itemView = boardHolder.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			TextView titleView = (TextView) itemView.findViewById(R.id.lblBoardName);
			View holderView = boardHolder.itemView;
			Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
			// Every row's title gets the same transition name, taken from the
			// transition_board_title string.
			ViewCompat.setTransitionName(titleView, ViewUtils.getString(ViewUtils.contextOf(holderView), R.string.transition_board_title));
			holderView = boardHolder.itemView;
			Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
			TextView name = (TextView) holderView.findViewById(R.id.lblBoardName);
			Intrinsics.checkNotNullExpressionValue(name, "itemView.lblBoardName");
			name.setText(board);
			// A new listener on each bind carries this position's board, so a recycled row reports
			// the board it now shows.
			boardHolder.itemView.setOnClickListener(new BoardClickListener(boardHolder, board));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Intrinsics.checkNotNullParameter(parent, "parent");
			View itemView = ViewUtils.inflate(parent, R.layout.item_board);
			return new BoardViewHolder(itemView, this.itemClick);
		}

		@Override
		public int getItemCount() {
			return this.boards.size();
		}

		/**
		 * The boards argument is replaced before the null check, so a caller may pass null
		 * whenever bit 0 is set; with bit 0 clear a null list throws. Example: mask 1 with null
		 * yields the eight catalog boards.
		 */
		public BoardAdapter(List boards, Function2 itemClick, int defaults) {
			// Bit 0 of the mask selects the default board list.
			if ((defaults & 1) != 0) {
				boards = RegistrationView.Companion.getBoardNames();
			}

			Intrinsics.checkNotNullParameter(boards, "boards");
			Intrinsics.checkNotNullParameter(itemClick, "itemClick");
			this.boards = boards;
			this.itemClick = itemClick;
		}

		/**
		 * Holds only the click function, which BoardClickListener reads when the row is tapped.
		 */
		public static final class BoardViewHolder extends RecyclerView.ViewHolder {

			public final Function2<String, TextView, Unit> itemClick;

			public BoardViewHolder(View v, Function2<? super String, ? super TextView, Unit> itemClick) {
				super(v);
				Intrinsics.checkNotNullParameter(v, "v");
				Intrinsics.checkNotNullParameter(itemClick, "itemClick");
				this.itemClick = (Function2<String, TextView, Unit>) itemClick;
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);

		// A host that does not implement BoardSelectionCallbacks makes attachment fail with a
		// RuntimeException.
		if (context instanceof BoardSelectionCallbacks) {
			this.callbacks = (BoardSelectionCallbacks) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement BoardCallbacks");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.callbacks = null;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		((RecyclerView) this._$_findCachedViewById(R.id.boardList)).setHasFixedSize(true);
		RecyclerView boardList = (RecyclerView) this._$_findCachedViewById(R.id.boardList);
		Intrinsics.checkNotNullExpressionValue(boardList, "boardList");
		// Reads callbacks when the tap happens, so after onDetach taps are dropped instead of
		// reaching a detached host.
		final class BoardSelectionHandler extends Lambda implements Function2 {
			@Override
			public Object invoke(Object first, Object second) {
				String board = (String) first;
				TextView textView = (TextView) second;
				Intrinsics.checkNotNullParameter(board, "board");
				Intrinsics.checkNotNullParameter(textView, "textView");
				BoardSelectionCallbacks callbacks = SelectBoardFragment.this.callbacks;
				if (callbacks != null) {
					callbacks.onBoardSelected(board, textView);
				}

				return Unit.INSTANCE;
			}

			public BoardSelectionHandler() {
				super(2);
			}
		}
		// Passes null with mask 1 so the adapter fills in RegistrationView's default board names.
		boardList.setAdapter(new BoardAdapter(null, new BoardSelectionHandler(), 1));
	}
}
