/*
 * Forwards a click on a content row to its holder's item-click callback, passing the content
 * captured when the listener was built.
 */
package app.garrilor.content;

import android.view.View;

import app.garrilor.data.GarriLorViewModel;
import app.garrilor.data.LiveRoomContent;
import app.garrilor.content.ContentListFragment.ContentViewHolder;

public final class ContentActionClickListener implements View.OnClickListener {

    public final ContentViewHolder callback;
    public final LiveRoomContent content;

    public ContentActionClickListener(LiveRoomContent liveRoomContent, ContentViewHolder contentAction, String str, LiveRoomContent otherContent, GarriLorViewModel liveClassViewModel,String ss) {
        this.content = liveRoomContent;
        this.callback = contentAction;

    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched from the holder at click time, so whatever function the holder
        // has then is the one that receives the content.
        this.callback.getItemClick().invoke(this.content);
    }
}
