/*
 * Forwards a click on a completed-assignment row to the view holder's item-click function, passing
 * the Assignment captured when the listener was built.
 */
package app.ui.assignment;

import android.view.View;

import app.assignment.model.Assignment;

public final class ActionClickListener implements View.OnClickListener {
    public final CompleteAssignmentFragment.AssignmentAdapter.CompleteAssignmentViewHolder action;
    public final Assignment item;

    @Override
    public final void onClick(View view) {
        action.getItemClick().invoke(item);
    }

    public ActionClickListener(CompleteAssignmentFragment.AssignmentAdapter.CompleteAssignmentViewHolder action, Assignment item) {
        this.action = action;
        this.item = item;
    }
}
