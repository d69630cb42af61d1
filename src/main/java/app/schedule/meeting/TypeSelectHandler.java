package app.schedule.meeting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback taking dialog, chosen index and label; index and label go to applyNotifyType.
 */
public final class TypeSelectHandler extends Lambda implements o.x.b.q_2 {

    public final TypeSelectDialog owner;

    public TypeSelectHandler(TypeSelectDialog typeSelectDialog) {
        super(3);
        this.owner = typeSelectDialog;
    }

    @Override 
    public Object a(Object dialog, Object position, Object label) {
		e.b.a.a materialDialog = (e.b.a.a) dialog;
		int intValue = ((Number) position).intValue();
		String type = (String) label;
        Intrinsics.c(materialDialog, "<anonymous parameter 0>");
        Intrinsics.c(type, "type");
		MeetingScheduleFragment.applyNotifyType(owner.fragment, intValue, type);
		return o.p_2.a;
	}
}
