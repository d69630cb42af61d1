package app.registration;

import app.res.MaterialDialog;
import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

public final class DismissDialogLambda extends Lambda implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogLambda INSTANCE = new DismissDialogLambda();

    public DismissDialogLambda() {
        super(1);
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        Intrinsics.c(materialDialog, "dialog");
        materialDialog.dismiss();
        return Unit.a;
    }
}
