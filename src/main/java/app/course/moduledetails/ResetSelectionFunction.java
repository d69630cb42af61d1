/*
 * Callback that takes a position and, whatever its value, resets the holder's currentModuleIndex
 * to 0.
 */
package app.course.moduledetails;

import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ResetSelectionFunction extends Lambda implements Function1 {
    public final CourseDetailsV2Activity holder;

    public ResetSelectionFunction(CourseDetailsV2Activity holder, ArrayList contentList) {
        super(1);
        this.holder = holder;
    }

    /**
     * Unboxes the position and returns Unit.
     */
    public Object invoke(Object position) {
        this.invoke(((Number)position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int it) {
        // The argument is ignored: invoke(3) and invoke(0) both leave currentModuleIndex at 0.
        this.holder.currentModuleIndex=0;
    }
}
