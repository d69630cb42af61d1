package app.exam.dialog;

import o.p_2;
import o.x.b.l_2;
import o.x.c.k_2;

/**
 * Same behaviour as DismissDialogAction; one shared INSTANCE serves every caller and holds no
 * fields.
 */
public final class CloseDialogAction extends k_2 implements l_2
{

    public static final CloseDialogAction INSTANCE;

    static {
        INSTANCE = new CloseDialogAction();
    }

    public java.lang.Object invoke(Object dialog) {
        invoke((e.b.a.a)dialog);
        return p_2.a;
    }

    public final void invoke(e.b.a.a it) {
        it.dismiss();
    }

    public CloseDialogAction() {
        super(1);
    }

}
