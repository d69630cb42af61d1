package app.exam.dialog;

import o.p_2;
import o.x.b.l_2;
import o.x.c.k_2;

public final class DismissDialogAction extends k_2 implements l_2
{

    public static final DismissDialogAction INSTANCE;

    static {
        INSTANCE = new DismissDialogAction();
    }

    /**
     * Casts its argument and forwards it; anything not an e.b.a.a throws ClassCastException.
     */
    public java.lang.Object invoke(Object dialog) {
        invoke((e.b.a.a)dialog);
        return p_2.a;
    }

    public final void invoke(e.b.a.a it) {
        it.dismiss();
    }

    public DismissDialogAction() {
        super(1);
    }

}
