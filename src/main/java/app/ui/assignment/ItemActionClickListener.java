/*
 * Forwards a click on an incomplete-assignment row to the view holder's item-click function,
 * passing the first Assignment argument given to the constructor.
 */
package app.ui.assignment;

import android.view.View;

import app.assignment.model.Assignment;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Assignment item;
    public final IncompleteAssignmentFragment.AssignmentAdapter.IncompleteAssignmentViewHolder action;

    @Override
    public final void onClick(View view) {
        action.getItemClick().invoke(item);
    }

    public ItemActionClickListener(Assignment item, IncompleteAssignmentFragment.AssignmentAdapter.IncompleteAssignmentViewHolder action, Assignment item2) {
        this.action = action;
        this.item = item;
    }
}
