package app.library.content;

import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

/**
 * Dialog callback that calls createContent on the owner with an empty string, then closes the
 * dialog.
 */
public final class ClearAttachmentAction extends Lambda implements Function1 {
    public final CreateContentFragment owner;

    public ClearAttachmentAction(CreateContentFragment createContentFragment) {
        super(1);
        this.owner = createContentFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.c((e.b.a.a) obj, "it");
        this.owner.createContent("");
        ((e.b.a.a) obj).dismiss();
        return Unit.INSTANCE;
    }
}
