package app.board.dialog;

import app.res.MaterialDialog;
import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

public final class DialogDismissLambda extends Lambda implements Function1 {

	/**
	 * Holds no state, so one shared instance serves every dialog that only needs to dismiss
	 * itself.
	 */
	public static final DialogDismissLambda INSTANCE = new DialogDismissLambda();

	@Override
	public Object invoke(Object value) {
		MaterialDialog dialog = (MaterialDialog) value;
		Intrinsics.c(dialog, "it");
		dialog.dismiss();
		return Unit.a;
	}

	public DialogDismissLambda() {
		super(1);
	}
}
