/*
 * Forwards a click on a row to the item-click callback of StudentContentReportFragment's
 * AssignedToViewHolder. It passes the StudentRecord captured at construction, so the callback
 * learns which student was tapped.
 */
package app.library.content;

import android.view.View;

import app.network.api.student.StudentRecord;

public final class ActionClickListener implements View.OnClickListener {
    public final StudentContentReportFragment.AssignedToViewHolder clickAction;
    public final StudentRecord item;

    public ActionClickListener(StudentContentReportFragment.AssignedToViewHolder assignedToViewHolder, StudentRecord studentRecord) {
        this.clickAction = assignedToViewHolder;
        this.item = studentRecord;
    }

    @Override
    public final void onClick(View view) {
        this.clickAction.getItemClick().invoke(this.item);
    }
}
