/*
 * Handles a pick in the assessment dialog: it finds the chosen assessment by its index in the
 * fragment's list, shows a toast with its description, and closes the dialog.
 */
package app.library.content;

import com.afollestad.materialdialogs.MaterialDialog;

import app.mylibrary.data.Assessment;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssessmentSelectListener extends Lambda implements Function3 {
  public final PdfContentFragment this$0;

  @Override
  public Object invoke(Object dialogArg, Object positionArg, Object textArg) {
    MaterialDialog d = (MaterialDialog) dialogArg;
    int position = ((Number) positionArg).intValue();
    String text = (String) textArg;
    Intrinsics.checkNotNullParameter(d, "d");
    Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
    // The position indexes assessments, which the fragment builds alongside assessmentTitles, the
    // dialog's rows; picking row 2 gives the third assessment.
    Object item = this.this$0.assessments.get(position);
    Intrinsics.checkNotNullExpressionValue(item, "contentAssessments[position]");
    Assessment asmt = (Assessment) item;
    ViewUtils.showToast(this.this$0, new StringBuilder("Open " +
        "assessment with ").append(asmt.desc).toString());
    d.dismiss();
    return Unit.INSTANCE;
  }

  public AssessmentSelectListener(PdfContentFragment fragment) {
    super(3);
    this.this$0 = fragment;
  }
}
