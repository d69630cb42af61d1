/*
 * Dialog callback that rebuilds the fragment's attachment options and then dismisses the dialog it
 * was called from.
 */
package app.content.viewer;


import com.valnelor.nioseducation.R;
import androidx.cardview.widget.CardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearOptionsLambda extends Lambda<Unit> implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    public ClearOptionsLambda(AssignmentDetailFragment paramAssignmentDetailFragment){
      // super(1) gives the Kotlin lambda an arity of one, for the single dialog argument.
      super(1);
      this.paramAssignmentDetailFragment = paramAssignmentDetailFragment;
    }
    
    public final Unit invoke(com.afollestad.materialdialogs.MaterialDialog it) {
      // The card is emptied before addAttachmentOptions runs, so that method starts from a layout
      // with no child views.
      CardView view = (CardView)(paramAssignmentDetailFragment).findCachedView(R.id.attachmentOptionsLayout);
      view.removeAllViews();
      paramAssignmentDetailFragment.addAttachmentOptions();
      it.dismiss();
      return Unit.INSTANCE;
    }
    
    public final AssignmentDetailFragment paramAssignmentDetailFragment;
    
}
