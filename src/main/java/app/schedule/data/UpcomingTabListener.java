package app.schedule.data;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows upcoming meetings under the upcoming divider; recent and archived dividers are hidden in
 * both outcomes.
 */
public final class UpcomingTabListener implements View.OnClickListener {

   
    public final CalendarFragment screen;

   
    public UpcomingTabListener(CalendarFragment calendarFragment) {
        this.screen = calendarFragment;
    }

    @Override 
    public final void onClick(View view) {
        // With no upcoming meetings hideScheduleList runs instead, and the adapter keeps whatever
        // rows it last held.
        if (this.screen.upcomingSchedules.isEmpty()) {
            TextView textView = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
            Intrinsics.checkNotNullExpressionValue(textView, "upcomingDivider");
            ViewUtils.show(textView);
            TextView textView2 = (TextView) this.screen.findCachedView(R.id.archievedDivider);
            Intrinsics.checkNotNullExpressionValue(textView2, "archievedDivider");
            ViewUtils.hide(textView2);
            TextView textView3 = (TextView) this.screen.findCachedView(R.id.recentDivider);
            Intrinsics.checkNotNullExpressionValue(textView3, "recentDivider");
            ViewUtils.hide(textView3);
            this.screen.hideScheduleList();
            return;
        }
        RecyclerView recyclerView = (RecyclerView) this.screen.findCachedView(R.id.scheduleList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "scheduleList");
        ViewUtils.show(recyclerView);
        TextView textView4 = (TextView) this.screen.findCachedView(R.id.recentDivider);
        Intrinsics.checkNotNullExpressionValue(textView4, "recentDivider");
        ViewUtils.hide(textView4);
        // The common message is hidden only when there is something to list; the empty branch
        // leaves it untouched.
        TextView textView5 = (TextView) this.screen.findCachedView(R.id.commonMessage);
        Intrinsics.checkNotNullExpressionValue(textView5, "commonMessage");
        ViewUtils.hide(textView5);
        TextView textView6 = (TextView) this.screen.findCachedView(R.id.archievedDivider);
        Intrinsics.checkNotNullExpressionValue(textView6, "archievedDivider");
        ViewUtils.hide(textView6);
        TextView textView7 = (TextView) this.screen.findCachedView(R.id.upcomingDivider);
        Intrinsics.checkNotNullExpressionValue(textView7, "upcomingDivider");
        ViewUtils.show(textView7);
        this.screen.getScheduleAdapter().replaceSchedules(this.screen.upcomingSchedules);
    }
}
