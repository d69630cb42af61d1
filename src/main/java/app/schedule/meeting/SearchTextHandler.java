package app.schedule.meeting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that passes only the chosen text to applySearchText.
 */
public final class SearchTextHandler extends Lambda implements o.x.b.q_2 {

     public final MeetingScheduleFragment owner;

     public SearchTextHandler(MeetingScheduleFragment meetingScheduleFragment) {
         super(3);
         this.owner = meetingScheduleFragment;
     }

     @Override 
     public Object a(Object dialog, Object position, Object label) {
		 e.b.a.a materialDialog = (e.b.a.a) dialog;
		 ((Number) position).intValue();
		 String text = (String) label;
         Intrinsics.c(materialDialog, "<anonymous parameter 0>");
         Intrinsics.c(text, "text");
         MeetingScheduleFragment.applySearchText(this.owner, text);
         return o.p_2.a;
     }

 }
