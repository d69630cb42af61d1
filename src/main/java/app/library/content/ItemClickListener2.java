/*
 * Forwards a row click from StudentReportFragment's AssignedToAdapter.AssignedViewHolder to that
 * holder's item-click callback. It passes the StudentRecord fixed at construction, so the callback
 * knows which student was tapped.
 */
package app.library.content;

import android.view.View;

import app.network.api.student.StudentRecord;

public final class ItemClickListener2 implements View.OnClickListener {
    public final StudentReportFragment.AssignedToAdapter.AssignedViewHolder clickAction;
    public final StudentRecord item;

    public ItemClickListener2(StudentReportFragment.AssignedToAdapter.AssignedViewHolder assignedViewHolder, StudentRecord studentRecord) {
        this.clickAction = assignedViewHolder;
        this.item = studentRecord;
    }

    @Override
    public final void onClick(View view) {
        this.clickAction.getItemClick().invoke(this.item);
    }
}
