/*
 * Single-choice dialog callback that passes the chosen item's text to
 * MeetingScheduleFragment.applySearchText for its owner fragment. The position is unboxed but not
 * used, and the dialog is only null-checked.
 */
package app.schedule.meeting;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchTextHandler extends Lambda implements Function3 {

     public final MeetingScheduleFragment owner;

     public SearchTextHandler(MeetingScheduleFragment meetingScheduleFragment) {
         super(3);
         this.owner = meetingScheduleFragment;
     }

     @Override 
     public Object invoke(Object dialog, Object position, Object label) {
		 MaterialDialog materialDialog = (MaterialDialog) dialog;
		 ((Number) position).intValue();
		 String text = (String) label;
         Intrinsics.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
         Intrinsics.checkNotNullParameter(text, "text");
         MeetingScheduleFragment.applySearchText(this.owner, text);
         return Unit.INSTANCE;
     }

 }
