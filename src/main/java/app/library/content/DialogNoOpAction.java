/*
 * Dialog callback that checks its MaterialDialog argument is non-null and then does nothing else,
 * returning Unit. It holds no state, and a single static instance is created in the static block.
 */
package app.library.content;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogNoOpAction extends Lambda implements Function1 {
    public static final DialogNoOpAction instance;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
        return Unit.INSTANCE;
    }

    public DialogNoOpAction() {
        super(1);
    }

    static {
        DialogNoOpAction dialogNoOpAction = new DialogNoOpAction();
        instance = dialogNoOpAction;
    }
}
