/*
 * Handles the join control of a meeting row by parsing the class start time, taking the current
 * time, and letting the view holder's checkJoinWindow decide what happens for that class. Any
 * failure along the way is logged and reported to the user with a short "Invalid Live Class Link"
 * toast instead of crashing.
 */
package app.liveclass;

import android.view.View;
import android.widget.Toast;

import app.garrilor.data.LiveClassDetail;

import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class JoinLinkClickListener implements View.OnClickListener {
    public final LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder holder;
    public final LiveClassDetail classItem;

    @Override
    public final void onClick(View view) {
        try {
            // Start times must match this exact pattern with no zone part, so they are read in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder holder = this.holder;
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
            Date now = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance().time");
            // A string in another shape makes parse throw, and a null strStartDate also fails;
            // both land in the catch below.
            Date date = format.parse(classItem.strStartDate);
            Intrinsics.checkNotNull(date);
            holder.checkJoinWindow(now, date, classItem);
        } catch (Exception exception) {
            exception.printStackTrace();
            View itemView = this.holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The context comes from the row's itemView, since the listener holds no context of
            // its own.
            Toast toast = Toast.makeText(ViewUtils.contextOf(itemView), "Invalid Live Class Link", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    public JoinLinkClickListener(LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder holder,
                                 LiveClassDetail classItem) {
        this.holder = holder;
        this.classItem = classItem;
    }
}
