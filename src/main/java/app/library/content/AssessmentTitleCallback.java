/*
 * Acts as a two-argument Kotlin function that takes a MaterialDialog and the text typed into it.
 * It rejects a null for either argument with the Kotlin runtime checks, then hands the dialog and
 * the text, as a String, to LibraryAssessmentFragment.submitNewAssessment for the fragment held by
 * its CreateAssessmentAction owner.
 */
package app.library.content;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class AssessmentTitleCallback extends Lambda implements Function2 {
    public final CreateAssessmentAction owner;

    @Override public final Object invoke(Object p1, Object p2) {
        MaterialDialog d = (MaterialDialog) p1;
        CharSequence name = (CharSequence) p2;
        Intrinsics.checkNotNullParameter(d, "d");
        Intrinsics.checkNotNullParameter(name, "name");
        LibraryAssessmentFragment.submitNewAssessment(this.owner.fragment, d, name.toString());
        return Unit.INSTANCE;
    }

    public AssessmentTitleCallback(CreateAssessmentAction outer) {
        super(2);
        this.owner = outer;
    }
}
