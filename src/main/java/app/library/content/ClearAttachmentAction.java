/*
 * Dialog button action for CreateContentFragment: when the MaterialDialog invokes it, it calls
 * createContent with an empty string and then dismisses the dialog.
 */
package app.library.content;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearAttachmentAction extends Lambda implements Function1 {
    public final CreateContentFragment owner;

    public ClearAttachmentAction(CreateContentFragment createContentFragment) {
        super(1);
        this.owner = createContentFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MaterialDialog) obj, "it");
        // This call comes before dismiss, so the dialog is still showing while createContent runs.
        this.owner.createContent("");
        ((MaterialDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
