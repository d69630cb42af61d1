/*
 * Decides what tapping a student row does, based on the tab the list was opened for. The
 * attendance, assignment and class test tabs open a report dialog for the student. The academic
 * tab, unknown tabs and a missing tab open the student profile screen, each with a different
 * Report extra. The fees tab shows a notice, and the live class and communication tabs do nothing.
 */
package app.student.list;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.report.dialog.ReportDialogFragment;
import app.student.model.StudentDetails;
import app.util.ViewUtils;

import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity;

import kotlin.Pair;

public final class ProfileClickListener implements View.OnClickListener {

    public final StudentListFragment.StudentAdapter.StudentViewHolder holder;
    public final String tabType;
    public final StudentDetails student;
    public final FragmentActivity activity;

    public ProfileClickListener(StudentListFragment.StudentAdapter.StudentViewHolder viewHolder, String tabType, StudentDetails student, FragmentActivity activity) {
        this.holder = viewHolder;
        this.tabType = tabType;
        this.student = student;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (tabType != null) {
            switch (tabType) {
                case "LiveClass":
                    return;
                // Academic passes Report as "Report", while the fallback below passes an empty
                // string.
                case "Academic":
                    // starts the profile screen with the given extras
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(ViewUtils.contextOf(holder.itemView), StudentProfileActivity.class, new Pair[]{new Pair<>("StudentId", student.studentId), new Pair<>("Report", "Report")});
                    return;

                // Attendance, Assignment and ClassTest behave the same way: the tab name itself is
                // passed as the report type.
                case "Attendance":
                    ReportDialogFragment.showReportDialog(activity, student.studentId.toString(), tabType);
                    return;
                case "Assignment":
                    ReportDialogFragment.showReportDialog(activity, student.studentId.toString(), tabType);
                    return;
                case "ClassTest":
                    ReportDialogFragment.showReportDialog(activity, student.studentId.toString(), tabType);
                    return;
                case "Fees":
                    Toast.makeText(activity, "This section is under development", Toast.LENGTH_SHORT).show();
                    return;
                case "myCommunication":
                    return;
            }
        }

        // no or unknown tab: open the profile without a report
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(ViewUtils.contextOf(holder.itemView), StudentProfileActivity.class, new Pair[]{new Pair<>("StudentId", student.studentId), new Pair<>("Report", "")});
    }
}
