/*
 * Stateless dialog callback that dismisses whichever MaterialDialog it is handed; with no fields,
 * the one INSTANCE can serve every dialog.
 */
package app.registration;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogLambda extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogLambda INSTANCE = new DismissDialogLambda();

    public DismissDialogLambda() {
        // Arity 1 matches the single dialog argument that invoke takes.
        super(1);
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }
}
