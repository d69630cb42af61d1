/*
 * Dialog callback that ignores the dialog apart from a null check and calls finishAffinity on the
 * Activity given at construction, finishing it and the activities below it in the task that share
 * its affinity; the dialog is not dismissed here.
 */
package app.board.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityLambda extends Lambda implements Function1 {

	public final Activity activity;

	@Override
	public Object invoke(Object value) {
		MaterialDialog dialog = (MaterialDialog) value;
		Intrinsics.checkNotNullParameter(dialog, "it");
		this.activity.finishAffinity();
		return Unit.INSTANCE;
	}

	public FinishActivityLambda(Activity activity) {
		super(1);
		this.activity = activity;
	}
}
