/*
 * Callback given to the section adapter that takes a numeric id and opens the exam list dialog for
 * it with the "section" type. The dialog is shown through the fragment's child fragment manager.
 * The list argument is not kept.
 */
package app.course.moduledetails;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.exam.dialog.ExamListDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SectionDialogHandler extends Lambda implements Function1 {
    public final ModuleDetailsFragment owner;

    public SectionDialogHandler(ModuleDetailsFragment moduleDetailsFragment, ArrayList arrayList) {
        super(1);
        this.owner = moduleDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and truncated to an int; a non-numeric argument fails the cast.
        int intValue = ((Number) obj).intValue();
        ExamListDialog.Companion companion = ExamListDialog.Companion;
        FragmentManager childFragmentManager = owner.getChildFragmentManager();
        // The tag is left null, its default
        companion.show(intValue, "section", childFragmentManager, null);
        return Unit.INSTANCE;
    }
}
