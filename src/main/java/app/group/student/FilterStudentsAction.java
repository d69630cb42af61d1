/*
 * Invoked with the search dialog, it reads the chkSearchAll checkbox from the dialog's root view
 * to pick a mode. Checked shows every entry in groupStudents. Unchecked keeps only students whose
 * className equals classFilter and whose board equals boardFilter, as set by the spinner
 * listeners. In both modes an empty result goes to showEmptyState.
 */
package app.group.student;

import android.view.View;
import android.widget.CheckBox;

import com.valnelor.nioseducation.R;

import java.util.Collection;

import api.student.group.model.response.GroupInfo;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

/**
 * Dialog callback that applies the search filter to groupStudents, then shows the matches or the
 * empty state.
 */
public final class FilterStudentsAction extends Lambda implements Function1 {
    public final GroupStudentFragment fragment;

    public FilterStudentsAction(GroupStudentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        View root = ViewUtils.getRootView(dialog);
        // If the dialog has no root view, nothing on screen changes and Unit is still returned.
        if (root != null) {
            View findViewById = root.findViewById(R.id.chkSearchAll);
            if (((CheckBox) findViewById).isChecked()) {
                Collection collection = fragment.groupStudents;
                if (collection == null || collection.isEmpty()) {
                    GroupStudentFragment.showEmptyState(fragment);
                } else {
                    GroupStudentFragment.showStudents(fragment, fragment.groupStudents);
                }
            } else {
                // checkedStudents is rebuilt from scratch on each run, so earlier filter results
                // never carry over.
                fragment.checkedStudents.clear();
                for (Object next : fragment.groupStudents){
                    GroupInfo it = (GroupInfo) next;
                    // areEqual compares with nulls allowed, so a student with className "10" and
                    // board "A" passes only when classFilter is "10" and boardFilter is "A", and a
                    // null entry passes only when both filters are null.
                    boolean classFilter = Intrinsics.areEqual((it != null? it.className : null), fragment.classFilter);
                    boolean boardFilter = Intrinsics.areEqual((it != null? it.board : null), fragment.boardFilter);
                    if (classFilter && boardFilter)
                        fragment.checkedStudents.add(it);
                }
                Collection collection = fragment.checkedStudents;
                if (collection == null || collection.isEmpty()) {
                    GroupStudentFragment.showEmptyState(fragment);
                } else {
                    GroupStudentFragment.showStudents(fragment, fragment.checkedStudents);
                }
            }
        }
        // Function1 needs a return value, so Unit.INSTANCE is returned on every path.
        return Unit.INSTANCE;
    }
}
