/*
 * Single-choice dialog callback that forwards the chosen index and label to the owner fragment's
 * applyNotifyType, passing the owner as receiver and as first argument. The dialog is only
 * null-checked.
 */
package app.schedule.meeting;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeSelectHandler extends Lambda implements Function3 {

    public final MeetingScheduleFragment owner;

    public TypeSelectHandler(MeetingScheduleFragment meetingScheduleFragment) {
        super(3);
        this.owner = meetingScheduleFragment;
    }

    @Override 
    public Object invoke(Object dialog, Object position, Object label) {
		MaterialDialog materialDialog = (MaterialDialog) dialog;
		// The boxed Number position is unboxed into the int index passed on.
		int intValue = ((Number) position).intValue();
		String type = (String) label;
        Intrinsics.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(type, "type");
		owner.applyNotifyType(owner, intValue, type);
		return Unit.INSTANCE;
	}
}
