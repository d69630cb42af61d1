/*
 * Callback for a MaterialDialog list choice: it passes the chosen text to
 * RegistrationView.selectInstitution and then dismisses the dialog.
 */
package app.board.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstitutionSelectionLambda extends Lambda implements Function3 {

	public final RegistrationView view;

	@Override
	public Object invoke(Object first, Object second, Object third) {
		MaterialDialog dialog = (MaterialDialog) first;
		((Number) second).intValue();
		String text = (String) third;
		Intrinsics.checkNotNullParameter(dialog, "d");
		Intrinsics.checkNotNullParameter(text, "text");
		this.view.selectInstitution(text);
		dialog.dismiss();
		return Unit.INSTANCE;
	}

	public InstitutionSelectionLambda(RegistrationView view) {
		super(3);
		this.view = view;
	}
}
