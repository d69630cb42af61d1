/*
 * Adapts CurriculumProgressFragment.openActivity to the one-argument function that the progress
 * list adapter takes for row clicks.
 */
package app.assessment.chart;

import app.curriculum.repository.Activity2.ActivityProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressItemClick extends Lambda implements Function1 {
    public final CurriculumProgressFragment fragment;

    public ProgressItemClick(CurriculumProgressFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Casts the clicked item, opens its screen through the fragment given at construction, and
     * returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        ActivityProgress item = (ActivityProgress) p1;
        Intrinsics.checkNotNullParameter(item, "it");
        CurriculumProgressFragment.openActivity(fragment, item);
        return Unit.INSTANCE;
    }
}
