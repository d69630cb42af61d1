/*
 * Handles a tap on the archived tab of the calendar screen, using the screen's pastSchedules list
 * to choose which views are visible. If that list is empty, it shows only archievedDivider and
 * asks the screen to hide the schedule list. Otherwise it shows scheduleList and archievedDivider,
 * hides the other dividers and commonMessage, and gives the past schedules to the screen's
 * adapter. The recent and upcoming tab listeners follow the same pattern with their own list and
 * divider.
 */
package app.schedule.data;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ArchivedTabListener implements View.OnClickListener {


    public final CalendarFragment screen;


    public ArchivedTabListener(CalendarFragment calendarFragment) {
        this.screen = calendarFragment;
    }

    @Override 
    public final void onClick(View view) {
        // The empty branch returns before the adapter is touched, so the hidden list still holds
        // the rows of whichever tab was chosen before.
        if (this.screen.pastSchedules.isEmpty()) {
            TextView textView = (TextView) this.screen.findCachedView(R.id.archievedDivider);
            Intrinsics.checkNotNullExpressionValue(textView, "archievedDivider");
            ViewUtils.show(textView);
            TextView textView2 = (TextView) this.screen.findCachedView(R.id.recentDivider);
            Intrinsics.checkNotNullExpressionValue(textView2, "recentDivider");
            ViewUtils.hide(textView2);
            TextView textView3 = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
            Intrinsics.checkNotNullExpressionValue(textView3, "upcomingDivider");
            ViewUtils.hide(textView3);
            this.screen.hideScheduleList();
            return;
        }
        RecyclerView recyclerView = (RecyclerView) this.screen.findCachedView(R.id.scheduleList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "scheduleList");
        // The list has to be shown again here because an earlier tap on an empty tab ran
        // hideScheduleList.
        ViewUtils.show(recyclerView);
        TextView textView4 = (TextView) this.screen.findCachedView(R.id.recentDivider);
        Intrinsics.checkNotNullExpressionValue(textView4, "recentDivider");
        ViewUtils.hide(textView4);
        TextView textView5 = (TextView) this.screen.findCachedView(R.id.commonMessage);
        Intrinsics.checkNotNullExpressionValue(textView5, "commonMessage");
        ViewUtils.hide(textView5);
        TextView textView6 = (TextView) this.screen.findCachedView(R.id.archievedDivider);
        Intrinsics.checkNotNullExpressionValue(textView6, "archievedDivider");
        ViewUtils.show(textView6);
        TextView textView7 = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
        Intrinsics.checkNotNullExpressionValue(textView7, "upcomingDivider");
        ViewUtils.hide(textView7);
        this.screen.getScheduleAdapter().replaceSchedules(this.screen.pastSchedules);
    }
}
