/*
 * Dialog callback that writes the picked entry's text into the mode-of-payment field and closes
 * the dialog; it reaches the fragment through the listener's this$0.
 */
package app.fees.presenter;


import com.valnelor.nioseducation.R;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MonthPickAction extends Lambda implements Function3 {
  public final ModeOfPaymentListener listener;

	public MonthPickAction(ModeOfPaymentListener listener) {
		super(3);
		this.listener = listener;
	}

	@Override
	public Object invoke(Object obj, Object obj2, Object obj3) {
		com.afollestad.materialdialogs.MaterialDialog materialDialog = (com.afollestad.materialdialogs.MaterialDialog) obj;
		((Number) obj2).intValue();
		String str = (String) obj3;
		Intrinsics.checkNotNullParameter(materialDialog, "d");
		Intrinsics.checkNotNullParameter(str, "name");
		((EditText) this.listener.this$0.getCachedView(R.id.txtModeOfPayment)).setText(str);
		materialDialog.dismiss();
		return Unit.INSTANCE;
	}
}
