/*
 * Dialog callback that takes the dialog it is handed, rejects null through a Kotlin null-check
 * exception, dismisses the dialog and returns Unit. The shared INSTANCE holds no state, so one
 * object can serve every dialog.
 */
package app.assignment.teachercontent;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final CloseDialogAction INSTANCE = new CloseDialogAction();

    public CloseDialogAction() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes exactly one
        // argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(MaterialDialog materialDialog) {
        MaterialDialog materialDialog2 = materialDialog;
        Intrinsics.checkNotNullParameter(materialDialog2, "it");
        materialDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
