/*
 * Handles a pick in the student dialog. It fills and tags the student field, then starts the
 * request for that student's activities through the fragment's FeesPresenter and disables the
 * activity field while they load. The request uses the presenter's studentRepository and
 * ActivityMapper, delivers to ActivitiesConsumer, prints failures through ErrorConsumer, and is
 * passed with getDisposables to ViewUtils.addTo.
 */
package app.fees.presenter;


import com.valnelor.nioseducation.R;
import android.content.Context;
import android.widget.EditText;

import app.coupon.ProfilePreferences;
import app.model.response.Student;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StudentPickAction extends Lambda implements Function3 {
  public final RecordPaymentFragment this$0;

	public StudentPickAction(RecordPaymentFragment fragment) {
		super(3);
		this.this$0 = fragment;
	}

	@Override
	public Object invoke(Object obj, Object obj2, Object obj3) {
		com.afollestad.materialdialogs.MaterialDialog materialDialog = (com.afollestad.materialdialogs.MaterialDialog) obj;
		((Number) obj2).intValue();
		String str = (String) obj3;
		Intrinsics.checkNotNullParameter(materialDialog, "d");
		Intrinsics.checkNotNullParameter(str, "student");
		RecordPaymentFragment mediumBoldFragment = this.this$0;
		// A name that is not in studentMap gives null; the field is then cleared, and the
		// checkNotNull below throws before any request starts.
		Student student = this.this$0.studentMap.get(str);
		Context context = this.this$0.getContext();
		Intrinsics.checkNotNull(context);
		Intrinsics.checkNotNullExpressionValue(context, "context!!");
    // Read before any field changes: a fragment with no context fails the check above, so the form
    // is left untouched.
    int institutionId = ProfilePreferences.getInstitutionId(context);
		((EditText) mediumBoldFragment.getCachedView(R.id.txtStudentName)).setText(student != null ? student.studentName : null);
		EditText editText = (EditText) mediumBoldFragment.getCachedView(R.id.txtStudentName);
		Intrinsics.checkNotNullExpressionValue(editText, "txtStudentName");
		editText.setTag(student);
		// The fragment's own presenter delivers the activity map back to it.
		FeesPresenter feePresenter = mediumBoldFragment.getPresenter();
		Intrinsics.checkNotNull(student);
    final String studentId = student.studentId;
    // The activities call takes both ids as strings, so the int institution id is converted.
    final String institution = String.valueOf(institutionId);
    Intrinsics.checkNotNullParameter(studentId, "studentId");
    Intrinsics.checkNotNullParameter(institution, "institutionId");
		io.reactivex.Observable map = feePresenter.studentRepository.getActivities(studentId, institution)
        .map(new FunctionMapper(new ActivityMapper(feePresenter)));
		Intrinsics.checkNotNullExpressionValue(map, "financeService.getActivi\u2026   .map(::activityMapper)");
		Disposable disposable = app.util.ViewUtils.applySchedulers(map, new app.scheduler.AppSchedulerProvider()).subscribe(new ActivitiesConsumer(feePresenter), ErrorConsumer.INSTANCE);
		Intrinsics.checkNotNullExpressionValue(disposable, "financeService.getActivi\u2026ackTrace()\n            })");
		app.util.ViewUtils.addTo(disposable, feePresenter.getDisposables());
    EditText editText2 = (EditText) mediumBoldFragment.getCachedView(R.id.txtActivityType);
    Intrinsics.checkNotNullExpressionValue(editText2, "txtActivityType");
    // The activity field stays disabled with a loading hint; nothing in this class enables it
    // again.
    editText2.setHint((CharSequence) "Loading...");
    EditText editText3 = (EditText) mediumBoldFragment.getCachedView(R.id.txtActivityType);
    Intrinsics.checkNotNullExpressionValue(editText3, "txtActivityType");
    editText3.setEnabled(false);
    app.util.ViewUtils.showToast(mediumBoldFragment, "Fetching activity list...");
		// The dialog closes last, after the request has already been started.
		materialDialog.dismiss();
		return Unit.INSTANCE;
	}
}
