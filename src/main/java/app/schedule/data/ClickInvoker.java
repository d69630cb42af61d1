package app.schedule.data;

import android.view.View;

import app.meeting.model.MeetingPayload;

/**
 * Click listener bound to one schedule row. It keeps that row's view holder and meeting, and on a
 * tap passes the meeting to the holder's itemClick function, so each row reports its own item.
 */
public final class ClickInvoker implements View.OnClickListener {
    
    public final CalendarFragment.ScheduleAdapter.ScheduleViewHolder callback;

    
    public final MeetingPayload item;

    public ClickInvoker(CalendarFragment.ScheduleAdapter.ScheduleViewHolder studentViewHolder, MeetingPayload meeting) {
        this.callback = studentViewHolder;
        this.item = meeting;
    }

    @Override 
    public final void onClick(View view) {
        this.callback.itemClick.invoke(this.item);
    }
}
