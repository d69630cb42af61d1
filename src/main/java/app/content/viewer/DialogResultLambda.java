/*
 * Dialog callback that submits through AssignmentDetailFragment.submitFromView, using the fragment
 * held as outer by the AttachmentHost it was built with.
 */
package app.content.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogResultLambda extends Lambda<Unit> implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    public DialogResultLambda(AttachmentHost paramAttachmentHost) {
      super(1);
      host = paramAttachmentHost;
    }
    
    public final Unit invoke(com.afollestad.materialdialogs.MaterialDialog it) {
      // The dialog is not dismissed here.
      AssignmentDetailFragment.submitFromView(host.outer);
      return Unit.INSTANCE;
    }
    
    public final  AttachmentHost host;
    }
