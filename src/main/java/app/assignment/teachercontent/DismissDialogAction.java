package app.assignment.teachercontent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1<e.b.a.a, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(e.b.a.a materialDialog) {
        e.b.a.a materialDialog2 = materialDialog;
        Intrinsics.c(materialDialog2, "it");
        materialDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
