package app.course.adapter;

import app.course.data.ModuleResponseV2;

import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionAssignmentListActivity;

/**
 * Opens the assignment list of one section, or shows a registration toast when the course is only
 * previewed.
 */
public final class AssignmentClickListener extends SectionClickListener {

    public AssignmentClickListener(ModuleAdapter.SectionViewHolder holder, ModuleResponseV2.ResponseList.SectionList section) {
        super(holder, section, SectionAssignmentListActivity.class, "assignments");
    }
}
