/*
 * On click, passes the StudentRecord captured at construction to the view holder's itemClick
 * function, so the reported record is the one given when the listener was made.
 */
package app.library.content;

import android.view.View;

import app.network.api.student.StudentRecord;

public final class ContentClickListener implements View.OnClickListener {
    public final StudentRecord content;
    public final AssignedToFragment.AssignedToAdapter.AssignedToViewHolder callback;

    public ContentClickListener(AssignedToFragment.AssignedToAdapter.AssignedToViewHolder cardActionCallback, StudentRecord studentRecord) {
        this.callback = cardActionCallback;
        this.content = studentRecord;
    }

    @Override
    public final void onClick(View view) {
        this.callback.getItemClick().invoke(this.content);
    }
}
