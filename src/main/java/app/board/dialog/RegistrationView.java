/*
 * Contract for a registration screen that receives a chosen class or institution, plus a static
 * catalog of boards and the classes each offers. BoardCatalog has one instance, made in its static
 * initializer and exposed as Companion; getBoardNames lists the boards and getClassesForBoard
 * gives the classes for one of them.
 */
package app.board.dialog;

import android.content.Context;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public interface RegistrationView {

	RegistrationView.BoardCatalog Companion = RegistrationView.BoardCatalog.instance;

	void selectClass(String board, String className);

	void selectInstitution(String institution);

	Context getContext2();

	public final static class BoardCatalog {

		public static final RegistrationView.BoardCatalog instance;

		/**
		 * Compares the board name with each known name in turn, ignoring case. For example "cbse"
		 * gives 6 to 12, "industrial lab training" gives the single entry Other, "JEE" gives 10,
		 * 11 and 12, and an unknown name gives an empty list rather than null.
		 */
		public final List<String> getClassesForBoard(String board) {
			Intrinsics.checkNotNullParameter(board, "board");
			return StringsKt.equals(board, "WB", true) ? CollectionsKt.listOf(new String[] {"6",
					"7", "8", "9", "10", "11", "12"}) : (
					StringsKt.equals(board, "CBSE", true) ? CollectionsKt.listOf(new String[] {"6",
							"7", "8", "9", "10", "11", "12"}) : (
							StringsKt.equals(board, "ICSE", true) ? CollectionsKt.listOf(new String[] {"6",
									"7", "8", "9", "10", "11", "12"}) : (
									StringsKt.equals(board, "NIOS", true) ? CollectionsKt.listOf(new String[] { "Class VI",
											"Class VII", "Class VIII", "Class IX", "Class X", "Class XI",
											"Class XII", "NEET", "SCHOLARSHIP EXAM PREPARATION"}) : (
											StringsKt.equals(board, "JEE", true) ? CollectionsKt.listOf(new String[] {"10", "11", "12"}) : (
													StringsKt.equals(board, "NEET", true) ? CollectionsKt.listOf(new String[] {"11", "12", "Other"}) : (
															!StringsKt.equals(board, "INDUSTRIAL HEALTHCARE TRAINING", true) && !StringsKt.equals(board, "INDUSTRIAL LAB TRAINING", true) ? (StringsKt.equals(board, "Other", true) ? CollectionsKt.listOf(new String[] {"KG1", "KG2", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}) : EmptyList.INSTANCE) : CollectionsKt.listOf("Other")
													)
											)
									)
							)
					)
			);
		}

		public final List<String> getBoardNames() {
			// Builds a new list in this fixed order on each call; each of these eight names has a
			// non-empty class list in getClassesForBoard.
			return CollectionsKt.listOf(new String[] {"CBSE",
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
