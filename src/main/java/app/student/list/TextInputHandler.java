/*
 * Receives the text entered in an input dialog, passes it with the owning fragment to
 * StudentListFragment.openAddStudentActivity, then closes the dialog.
 */
package app.student.list;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextInputHandler extends Lambda<Unit> implements Function3<MaterialDialog, Integer, String, Unit> {

    public final StudentListFragment owner;

    public TextInputHandler(StudentListFragment owner) {
        // Arity 3 matches the dialog, index and text parameters of invoke.
        super(3);
        this.owner = owner;
    }


    @Override
    public Unit invoke(MaterialDialog d, Integer which, String text) {
        StudentListFragment.openAddStudentActivity(this.owner, text);
        d.dismiss();
        return Unit.INSTANCE;
    }
}
