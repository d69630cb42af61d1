/*
 * Forwards a click to the view holder's item-click function obtained through getItemClick, passing
 * only the row's LiveClassDetail, unlike the listeners that also send a tag.
 */
package app.liveclass;

import android.view.View;

import app.garrilor.data.LiveClassDetail;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final LiveClassDetail item;
    public final LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder listener;

    @Override
    public final void onClick(View view) {
        listener.getItemClick().invoke(item);
    }

    public InvokeOnClickListener(LiveClassDetail item,
                                 LiveClassCalendarFragment.MeetingAdapter.MeetingViewHolder listener) {
        this.item = item;
        this.listener = listener;
    }
}
