/*
 * Fills a fee-payment Transaction from the chosen activity, month and student, the mode and amount
 * fields, today's date and the institution id stored in the profile preferences.
 */
package app.fees.presenter;


import com.valnelor.nioseducation.R;
import android.content.Context;
import android.widget.EditText;

import app.coupon.ProfilePreferences;
import app.model.response.Student;
import app.model.response.Activity2;
import app.transaction.Month;
import app.transaction.Transaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeeSubmitAction extends Lambda implements Function1 {
  public final Activity2 $activity;
  public final Month $month;
	public final Student $student;
  public final RecordPaymentFragment this$0;

	public FeeSubmitAction(RecordPaymentFragment fragment, Activity2 $activity, Month $month, Student $student) {
		super(1);
		this.$activity = $activity;
    this.$month = $month;
		this.$student = $student;
		this.this$0 = fragment;
	}

	@Override
	public Object invoke(Object obj) {
		Transaction $receiver = (Transaction) obj;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		// parseInt throws NumberFormatException on any text that is not an integer, here and for
		// the amount and studentId below.
		$receiver.activityId = Integer.parseInt(this.$activity.activityId);
		// Locale.US keeps the yyyy-MM-dd digits Western whatever the device locale; the date
		// follows the device's default time zone.
		String patternFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		Intrinsics.checkNotNullExpressionValue(patternFormat, "SimpleDateFormat(pattern…Locale.US).format(Date())");
		$receiver.date = patternFormat;
		Context context = this.this$0.getContext();
		// getContext is null once the fragment is no longer attached, and this check then throws.
		Intrinsics.checkNotNull(context);
		Intrinsics.checkNotNullExpressionValue(context, "context!!");
		// Here key holds the institution id, while the expense transaction puts an index in key.
		$receiver.key = ProfilePreferences.getInstitutionId(context);
		$receiver.timestamp = Calendar.getInstance().getTimeInMillis();
    EditText editText = (EditText) this.this$0.getCachedView(R.id.txtModeOfPayment);
    Intrinsics.checkNotNullExpressionValue(editText, "txtModeOfPayment");
    $receiver.modeOfPayment = app.util.ViewUtils.textOf(editText);
		// monthId comes from the Month chosen earlier, not from a form field.
		$receiver.monthId = $month.monthId;
    editText = (EditText) this.this$0.getCachedView(R.id.txtPaymentAmount);
    Intrinsics.checkNotNullExpressionValue(editText, "txtPaymentAmount");
    $receiver.amount = Integer.parseInt(app.util.ViewUtils.textOf(editText));
		$receiver.studentId = Integer.parseInt($student.studentId);
		return Unit.INSTANCE;
	}
}
