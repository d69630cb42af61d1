/*
 * Handles a tap on the recent tab of the calendar screen, using the screen's todaySchedules list.
 * If that list is empty, it shows only recentDivider and asks the screen to hide the schedule
 * list. Otherwise it shows scheduleList and recentDivider, hides archievedDivider, upcomingDivider
 * and commonMessage, and gives today's schedules to the screen's adapter. It mirrors the archived
 * and upcoming tab listeners and differs only in which list and divider it uses.
 */
package app.schedule.data;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RecentTabListener implements View.OnClickListener {


    public final CalendarFragment screen;


    public RecentTabListener(CalendarFragment calendarFragment) {
        this.screen = calendarFragment;
    }

    @Override 
    public final void onClick(View view) {
        // When the list is empty the method returns before touching the adapter, so the hidden
        // list keeps the rows of the previously chosen tab.
        if (this.screen.todaySchedules.isEmpty()) {
            TextView textView = (TextView) this.screen.findCachedView(R.id.recentDivider);
            Intrinsics.checkNotNullExpressionValue(textView, "recentDivider");
            ViewUtils.show(textView);
            TextView textView2 = (TextView) this.screen.findCachedView(R.id.archievedDivider);
            Intrinsics.checkNotNullExpressionValue(textView2, "archievedDivider");
            ViewUtils.hide(textView2);
            TextView textView3 = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
            Intrinsics.checkNotNullExpressionValue(textView3, "upcomingDivider");
            ViewUtils.hide(textView3);
            this.screen.hideScheduleList();
            return;
        }
        RecyclerView recyclerView = (RecyclerView) this.screen.findCachedView(R.id.scheduleList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "scheduleList");
        // The list has to be made visible again here because an earlier tap on an empty tab ran
        // hideScheduleList.
        ViewUtils.show(recyclerView);
        TextView textView4 = (TextView) this.screen.findCachedView(R.id.recentDivider);
        Intrinsics.checkNotNullExpressionValue(textView4, "recentDivider");
        ViewUtils.show(textView4);
        TextView textView5 = (TextView) this.screen.findCachedView(R.id.commonMessage);
        Intrinsics.checkNotNullExpressionValue(textView5, "commonMessage");
        ViewUtils.hide(textView5);
        TextView textView6 = (TextView) this.screen.findCachedView(R.id.archievedDivider);
        Intrinsics.checkNotNullExpressionValue(textView6, "archievedDivider");
        ViewUtils.hide(textView6);
        TextView textView7 = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
        Intrinsics.checkNotNullExpressionValue(textView7, "upcomingDivider");
        ViewUtils.hide(textView7);
        this.screen.getScheduleAdapter().replaceSchedules(this.screen.todaySchedules);
    }
}
