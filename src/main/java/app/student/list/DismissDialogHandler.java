/*
 * Reusable dialog-button handler that only dismisses the dialog it is given; INSTANCE can be
 * shared because the handler holds no state.
 */
package app.student.list;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    public DismissDialogHandler() {
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

}
