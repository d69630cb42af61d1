/*
 * Opens CourseContentViewV2Activity for one item of a module. It is called with a parent position
 * into contentList and a child position into that module's own content list, and it passes the
 * whole child list, the chosen item, the holder's selectedCourseId and the child position as
 * extras.
 */
package app.course.moduledetails;

import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseContentViewV2Activity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity;

import app.course.data.ModuleNode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;

public final class CourseContentLauncher extends Lambda implements Function2 {
    public final CourseDetailsV2Activity holder;
    public final ArrayList contentList;

    public CourseContentLauncher(CourseDetailsV2Activity holder, ArrayList contentList) {
        super(2);
        this.holder = holder;
        this.contentList = contentList;
    }

    /**
     * Generic entry point: unboxes both positions, delegates to the int overload and returns Unit.
     */
    public Object invoke(Object parentPosition, Object childPosition) {
        this.invoke(((Number)parentPosition).intValue(), ((Number)childPosition).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int parentPosition, int childPosition) {
        // Each contentList element must be a ModuleNode; a position outside either list throws
        // before any activity starts.
        AnkoInternals.internalStartActivity(this.holder, CourseContentViewV2Activity.class, new Pair[]{
                new Pair("contentList", ((ModuleNode)this.contentList.get(parentPosition)).getModuleChild().contentList),
                new Pair("content", ((ModuleNode)this.contentList.get(parentPosition)).getModuleChild().contentList.get(childPosition)),
                new Pair("courseId", this.holder.selectedCourseId),
                new Pair("selectedPos", childPosition)
        });
    }
}
