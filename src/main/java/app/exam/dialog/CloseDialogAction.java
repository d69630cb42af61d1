/*
 * Shared Kotlin one-argument function that dismisses the MaterialDialog it receives and returns
 * Unit.
 */
package app.exam.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

public final class CloseDialogAction extends Lambda implements Function1
{

    public static final CloseDialogAction INSTANCE;

    static {
        INSTANCE = new CloseDialogAction();
    }

    public java.lang.Object invoke(Object dialog) {
        invoke((MaterialDialog)dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        it.dismiss();
    }

    public CloseDialogAction() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }

}
