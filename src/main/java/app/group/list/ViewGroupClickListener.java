/*
 * Forwards a click on a group row to the holder's item-click function, passing the GroupSummary
 * captured when the listener was built; it holds no other state.
 */
package app.group.list;

import android.view.View;

import api.student.group.model.GroupSummary;

public final class ViewGroupClickListener implements View.OnClickListener {
    public final GroupListFragment.GroupAdapter.GroupViewHolder holder;
    public final GroupSummary group;
    public final void onClick(View v) {
        holder.getItemClick().invoke(group);
    }

    public ViewGroupClickListener(GroupListFragment.GroupAdapter.GroupViewHolder holder, GroupSummary group) {
        this.holder = holder;
        this.group = group;
    }
}
