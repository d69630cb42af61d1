/*
 * Click handler bound to one GroupDetail item. On click it calls
 * ReportDialogFragment.showReportDialog from the held activity, passing the group id as a string
 * and the subject captured at construction.
 */
package app.report.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.student.data.GroupDetail;

public final class ItemClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final GroupDetail item;
    public final String subject;

    @Override
    public final void onClick(View view) {
        ReportDialogFragment.showReportDialog(activity, String.valueOf(item.groupId), subject);
    }

    public ItemClickListener(FragmentActivity activity, GroupDetail item, String subject) {
        this.activity = activity;
        this.item = item;
        this.subject = subject;
    }
}
