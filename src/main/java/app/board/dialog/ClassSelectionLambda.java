/*
 * Callback for a MaterialDialog list choice: it takes the dialog, the chosen index and the chosen
 * text, reports the text with the board given at construction to RegistrationView.selectClass,
 * then dismisses the dialog.
 */
package app.board.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassSelectionLambda extends Lambda implements Function3 {

	public final RegistrationView view;

	public final String board;

	@Override
	public Object invoke(Object first, Object second, Object third) {
		MaterialDialog dialog = (MaterialDialog) first;
		((Number) second).intValue();
		String text = (String) third;
		Intrinsics.checkNotNullParameter(dialog, "d");
		Intrinsics.checkNotNullParameter(text, "text");
		this.view.selectClass(this.board, text);
		dialog.dismiss();
		return Unit.INSTANCE;
	}

	public ClassSelectionLambda(RegistrationView view, String board) {
		super(3);
		this.view = view;
		this.board = board;
	}
}
