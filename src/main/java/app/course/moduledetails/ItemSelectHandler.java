/*
 * One-argument callback that the section adapter calls with a selected section content. It
 * forwards that content to the fragment's host listener and always returns Unit. The list argument
 * is not kept.
 */
package app.course.moduledetails;

import java.util.ArrayList;

import app.course.data.SectionListResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectHandler extends Lambda implements Function1 {
    public final ModuleDetailsFragment owner;

    public ItemSelectHandler(ModuleDetailsFragment moduleDetailsFragment, ArrayList arrayList) {
        super(1);
        this.owner = moduleDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The listener is read at call time, so a selection made after onDetach, when it is null,
        // is ignored.
        ModuleDetailsFragment.SectionSelectListener listener = owner.listener;
        if (listener != null) {
            listener.onItemSelected((SectionListResponse.Section.SectionContent) obj);
        }
        return Unit.INSTANCE;
    }
}
