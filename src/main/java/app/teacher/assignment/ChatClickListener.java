/*
 * Forwards a click on a row to the view holder's item-click function, passing the Session captured
 * when the listener was built, so a rebound row needs a new listener.
 */
package app.teacher.assignment;

import android.view.View;

import app.model.session.Session;

public final class ChatClickListener implements View.OnClickListener {
    public final TeacherAssignmentFragment.AssignmentAdapter.AssignmentViewHolder action;
    public final Session chat;

    @Override
    public final void onClick(View view) {
        action.getItemClick().invoke(chat);
    }

    public ChatClickListener(TeacherAssignmentFragment.AssignmentAdapter.AssignmentViewHolder action, Session item) {
        this.action = action;
        this.chat = item;
    }
}
