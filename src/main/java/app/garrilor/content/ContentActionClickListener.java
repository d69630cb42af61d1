package app.garrilor.content;

import android.view.View;

import app.garrilor.data.LiveClassViewModel;
import app.garrilor.data.LiveRoomContent;
import app.garrilor.content.ContentListFragment.ContentListAdapter.ContentAction;

public final class ContentActionClickListener implements View.OnClickListener {

    public final ContentAction callback;
    public final LiveRoomContent content;

    /**
     * Only the content and the action are kept; the other arguments are ignored.
     */
    public ContentActionClickListener(LiveRoomContent liveRoomContent, ContentAction contentAction, String str, LiveRoomContent otherContent, LiveClassViewModel liveClassViewModel,String ss) {
        this.content = liveRoomContent;
        this.callback = contentAction;

    }

    @Override
    public final void onClick(View view) {
        // Passes the stored content, which may be null, to the action's function.
        this.callback.action.invoke(this.content);
    }
}
