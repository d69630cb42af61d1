/*
 * Dialog callback that only dismisses the MaterialDialog it receives. It holds no state, so the
 * single instance created in the static block can be shared.
 */
package app.library.content;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction extends Lambda implements Function1 {
    public static final DialogDismissAction instance;

    public DialogDismissAction() {
        super(1);
    }

    static {
        DialogDismissAction dialogDismissAction = new DialogDismissAction();
        instance = dialogDismissAction;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
        ((MaterialDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
