/*
 * Fills a Transaction for a new expense from the chosen activity, the amount field, the current
 * time and the index passed in by the fragment.
 */
package app.expense.presenter;


import com.valnelor.nioseducation.R;
import android.widget.EditText;

import app.model.response.Activity2;
import app.transaction.Transaction;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpenseSubmitAction extends Lambda implements Function1 {
  public final Activity2 $activity;
  public final RecordExpenseFragment this$0;
	public final int $index;

	public ExpenseSubmitAction(RecordExpenseFragment fragment, Activity2 $activity, int $index) {
		super(1);
		this.$activity = $activity;
		this.this$0 = fragment;
		this.$index = $index;
	}

	@Override
	public Object invoke(Object obj) {
		final Transaction $receiver = (Transaction) obj;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		// Integer.parseInt throws NumberFormatException if activityId or the amount text is not a
		// plain integer, such as "12.50" or a blank field.
		$receiver.activityId = Integer.parseInt(this.$activity.activityId);
		final EditText editText = (EditText) this.this$0.getCachedView(R.id.txtExpenseAmount);
		Intrinsics.checkNotNullExpressionValue(editText, "txtExpenseAmount");
		$receiver.amount = Integer.parseInt(app.util.ViewUtils.textOf(editText));
		// The timestamp is in epoch milliseconds, taken at the moment of submission.
		$receiver.timestamp = Calendar.getInstance().getTimeInMillis();
		$receiver.key = this.$index;
		return Unit.INSTANCE;
	}
}
