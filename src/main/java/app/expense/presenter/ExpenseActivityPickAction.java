/*
 * Handles a pick in the expense activity dialog: it looks up the chosen description in the
 * fragment's activityMap, writes that activity's description and value into the expense fields,
 * and closes the dialog.
 */
package app.expense.presenter;


import com.valnelor.nioseducation.R;
import android.widget.EditText;

import app.model.response.Activity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpenseActivityPickAction extends Lambda implements Function3 {
  public final RecordExpenseFragment this$0;

	public ExpenseActivityPickAction(RecordExpenseFragment fragment) {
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
		final RecordExpenseFragment mediumBoldFragment = this.this$0;
		// A key missing from activityMap gives null, which clears both fields and sets the tag to
		// null.
		final Activity2 activity = this.this$0.activityMap.get(str);
		((EditText) mediumBoldFragment.getCachedView(R.id.txtExpenseActivity)).setText(activity != null ? activity.activityDescription : null);
		final EditText editText = (EditText) mediumBoldFragment.getCachedView(R.id.txtExpenseActivity);
		Intrinsics.checkNotNullExpressionValue(editText, "txtExpenseActivity");
		// The tag keeps the whole Activity2 on the field, not only the text shown in it.
		editText.setTag(activity);
		((EditText) mediumBoldFragment.getCachedView(R.id.txtExpenseAmount)).setText(activity != null ? activity.activityValue : null);
		((EditText) this.this$0.getCachedView(R.id.txtExpenseAmount)).requestFocus();
		materialDialog.dismiss();
		return Unit.INSTANCE;
	}
}
