/*
 * Shared Kotlin one-argument function that dismisses the MaterialDialog passed to it; the static
 * initializer creates INSTANCE once, so it can be reused.
 */
package app.exam.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogAction extends Lambda implements Function1
{

    public static final DismissDialogAction INSTANCE;

    static {
        INSTANCE = new DismissDialogAction();
    }

    /**
     * Casts its argument and forwards it; anything not a MaterialDialog throws ClassCastException.
     */
    public java.lang.Object invoke(Object dialog) {
        invoke((MaterialDialog)dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        it.dismiss();
    }

    public DismissDialogAction() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }

}
