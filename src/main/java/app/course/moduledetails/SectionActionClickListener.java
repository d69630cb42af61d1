/*
 * Click handler for an assignment row in the section assignment list. Each tap forwards the
 * assignment item given first in the constructor to the row's item click callback.
 */
package app.course.moduledetails;

import android.view.View;

import app.course.data.SectionAssignmentResponse;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionAssignmentListActivity;

public final class SectionActionClickListener implements View.OnClickListener {
    public final SectionAssignmentResponse.AssignmentItem section;
    /**
     * Holds the adapter's view holder, not an activity. Its getItemClick() is fetched anew on each
     * tap.
     */
    public final SectionAssignmentListActivity.SectionAssignmentAdapter.AssignmentViewHolder activity;
    /**
     * The third argument is not stored. Taps pass the first argument to the view holder's
     * itemClick.
     */
    public SectionActionClickListener(SectionAssignmentResponse.AssignmentItem assignmentItem, SectionAssignmentListActivity.SectionAssignmentAdapter.AssignmentViewHolder assignmentViewHolder, SectionAssignmentResponse.AssignmentItem i) {
        this.section = assignmentItem;
        this.activity = assignmentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        activity.getItemClick().invoke(section);
    }
}
