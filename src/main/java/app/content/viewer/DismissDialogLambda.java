/*
 * Dialog callback that only dismisses the dialog passed to it.
 */
package app.content.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogLambda extends Lambda<Unit> implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    public DismissDialogLambda() {
      super(1);
    }
    
    public final Unit invoke(com.afollestad.materialdialogs.MaterialDialog it) {
      it.dismiss();
      return Unit.INSTANCE;
    }
    
    /**
     * It holds no state, so one shared instance serves every dialog that needs a plain dismiss.
     */
    public static final  DismissDialogLambda instance = new DismissDialogLambda();
}
