/*
 * A stateless dialog callback that only dismisses the dialog it receives. The single INSTANCE is
 * the negative-button action of the delete confirmation, and the untyped invoke returns Unit to
 * satisfy Function1.
 */
package app.group.list;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function1 {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(1);
    }

    public Object invoke(Object value) {
        this.invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        it.dismiss();

    }
}
