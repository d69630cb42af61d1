/*
 * Forwards a click on a meeting row to the view holder's onItemClick callback with the row's
 * LiveClassDetail and the tag "q", sharing that callback with the other row listeners that pass
 * their own tags.
 */
package app.liveclass;

import android.view.View;

import app.garrilor.data.LiveClassDetail;

public final class FilterQueryClickListener implements View.OnClickListener {
    public final LiveClassDetail item;
    public final LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder callback;

    @Override
    public final void onClick(View view) {
        callback.onItemClick.invoke(item, "q");
    }

    public FilterQueryClickListener(LiveClassDetail item, LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder callback, LiveClassDetail classItem) {
        this.item = item;
        this.callback = callback;
    }
}
