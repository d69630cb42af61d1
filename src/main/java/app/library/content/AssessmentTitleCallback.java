package app.library.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import o.x.c.j_2;

public final class AssessmentTitleCallback extends Lambda implements Function2 {
    public final CreateAssessmentAction owner;

    @Override public final Object invoke(Object p1, Object p2) {
        e.b.a.a d = (e.b.a.a) p1;
        CharSequence name = (CharSequence) p2;
        j_2.c(d, "d");
        j_2.c(name, "name");
        LibraryAssessmentFragment.submitNewAssessment(this.owner.fragment, d, name.toString());
        return Unit.INSTANCE;
    }

    public AssessmentTitleCallback(CreateAssessmentAction outer) {
        super(2);
        this.owner = outer;
    }
}
