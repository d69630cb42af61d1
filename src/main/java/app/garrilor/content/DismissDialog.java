/*
 * Shared one-argument function that dismisses the MaterialDialog it receives, so a dialog button
 * can close its dialog.
 */
package app.garrilor.content;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialog extends Lambda implements Function1 {
    /**
     * It holds no state, so one instance serves every dialog.
     */
    public static final DismissDialog INSTANCE = new DismissDialog();

    @Override
    public final Object invoke(Object obj) {
        ((MaterialDialog) obj).dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialog() {
        super(1);
    }
}
