/*
 * A three-argument selection callback for a MaterialDialog. It looks up the chosen key in the
 * fragment's student map and, if the fragment has a callback, reports that student's id. It then
 * dismisses the dialog.
 */
package app.fees;

import app.model.response.Student;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstituteSelectAction extends Lambda implements Function3 {
    public final ReportFragment fragment;

    @Override
    public Object invoke(Object dialogArg, Object index, Object keyArg) {
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) dialogArg;
        String key = (String) keyArg;
        Student student = fragment.studentMap.get(key);
        ReportFragment.Callback callback = fragment.callback;
        if (callback != null) {
            String studentId;
            if (student != null) {
                studentId = student.studentId;
            } else {
                studentId = null;
            }
            // When a callback is set and the key matches no student, or the student's id is null,
            // checkNotNull throws here. Neither the callback nor the dismiss below then runs.
            Intrinsics.checkNotNull(studentId);
            callback.onStudentSelected(studentId);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public InstituteSelectAction(ReportFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
