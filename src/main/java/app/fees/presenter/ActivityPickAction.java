/*
 * Runs when the user chooses an entry in the fee activity dialog, and uses the shown description
 * string as the key into the fragment's activityMap.
 */
package app.fees.presenter;


import com.valnelor.nioseducation.R;
import android.widget.EditText;

import app.model.response.Activity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a pick from the fee activity dialog. It fills the activity field, tags it with the
 * Activity2 and pre-fills the amount.
 */
public final class ActivityPickAction extends Lambda implements Function3 {
  public final RecordPaymentFragment this$0;

	public ActivityPickAction(RecordPaymentFragment fragment) {
		super(3);
		this.this$0 = fragment;
	}

	@Override
	public Object invoke(Object obj, Object obj2, Object obj3) {
		final com.afollestad.materialdialogs.MaterialDialog materialDialog = (com.afollestad.materialdialogs.MaterialDialog) obj;
		((Number) obj2).intValue();
		final String str = (String) obj3;
		Intrinsics.checkNotNullParameter(materialDialog, "d");
		Intrinsics.checkNotNullParameter(str, "activity");
		final RecordPaymentFragment mediumBoldFragment = this.this$0;
    // A name that is not in activityMap gives null, so both fields are cleared and the tag is set
    // to null.
    final Activity2 activity = this.this$0.activityMap.get(str);
		((EditText) mediumBoldFragment.getCachedView(R.id.txtActivityType)).setText(activity != null ? activity.activityDescription : null);
    final EditText editText = (EditText) mediumBoldFragment.getCachedView(R.id.txtActivityType);
    Intrinsics.checkNotNullExpressionValue(editText, "txtActivityType");
    // The tag keeps the whole Activity2 on the field, so its id and not just its text stays with
    // the form.
    editText.setTag(activity);
		((EditText) mediumBoldFragment.getCachedView(R.id.txtPaymentAmount)).setText(activity != null ? activity.activityValue : null);
		materialDialog.dismiss();
		return Unit.INSTANCE;
	}
}
