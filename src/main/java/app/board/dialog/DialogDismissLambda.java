/*
 * One-argument function that only dismisses the MaterialDialog it is given and returns Unit.
 */
package app.board.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissLambda extends Lambda implements Function1 {

	/**
	 * Holds no state, so this one instance can be shared by callers.
	 */
	public static final DialogDismissLambda INSTANCE = new DialogDismissLambda();

	@Override
	public Object invoke(Object value) {
		MaterialDialog dialog = (MaterialDialog) value;
		Intrinsics.checkNotNullParameter(dialog, "it");
		dialog.dismiss();
		return Unit.INSTANCE;
	}

	public DialogDismissLambda() {
		super(1);
	}
}
