package app.board.dialog;

import android.content.Context;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public interface RegistrationView {

	RegistrationView.BoardCatalog Companion = RegistrationView.BoardCatalog.instance;

	void selectClass(String board, String className);

	void selectInstitution(String institution);

	Context getContext2();

	/**
	 * A fixed catalog of boards and their classes, reached through the single instance exposed as
	 * Companion.
	 */
	public final static class BoardCatalog {

		public static final RegistrationView.BoardCatalog instance;

		public final List<String> getClassesForBoard(String board) {
			Intrinsics.c(board, "board");
			// Names match ignoring case, so "cbse" gets the 6–12 list. Both INDUSTRIAL boards get
			// only "Other", and any unlisted name gets an empty list.
			return StringsKt.a(board, "WB", true) ? m.a.v.d.c(new String[] {"6",
					"7", "8", "9", "10", "11", "12"}) : (
					StringsKt.a(board, "CBSE", true) ? m.a.v.d.c(new String[] {"6",
							"7", "8", "9", "10", "11", "12"}) : (
							StringsKt.a(board, "ICSE", true) ? m.a.v.d.c(new String[] {"6",
									"7", "8", "9", "10", "11", "12"}) : (
									StringsKt.a(board, "NIOS Education", true) ? m.a.v.d.c(new String[] { "Class VI",
											"Class VII", "Class VIII", "Class IX", "Class X", "Class XI",
											"Class XII", "NEET", "SCHOLARSHIP EXAM PREPARATION"}) : (
											StringsKt.a(board, "JEE", true) ? m.a.v.d.c(new String[] {"10", "11", "12"}) : (
													StringsKt.a(board, "NEET", true) ? m.a.v.d.c(new String[] {"11", "12", "Other"}) : (
															!StringsKt.a(board, "INDUSTRIAL HEALTHCARE TRAINING", true) && !StringsKt.a(board, "INDUSTRIAL LAB TRAINING", true) ? (StringsKt.a(board, "Other", true) ? m.a.v.d.c(new String[] {"KG1", "KG2", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}) : EmptyList.o_3) : m.a.v.d.c("Other")
													)
											)
									)
							)
					)
			);
		}

		/**
		 * This order is the order rows appear in the board list.
		 */
		public final List<String> getBoardNames() {
			return m.a.v.d.c(new String[] {"CBSE",
					"ICSE", "WB", "NIOS", "INDUSTRIAL HEALTHCARE TRAINING", "INDUSTRIAL LAB TRAINING", "NEET", "Other"});
		}

		private BoardCatalog() {
		}

		static {
			BoardCatalog catalog = new BoardCatalog();
			instance = catalog;
		}
	}
}
