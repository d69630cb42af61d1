/*
 * Opens ViewAttendanceStudentListActivity when a batch row is clicked. The batch's start and end
 * strings go into the intent as "startDt" and "endDt", and the clicked view's own context starts
 * the activity.
 */
package app.attendance;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.data.model.BatchItem;
import com.valnelor.nioseducation.ui.attendance.ViewAttendanceStudentListActivity;

/** Opens the student list of the clicked batch, passing its start and end as "startDt" and "endDt". */
public final class BatchClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final BatchItem item;

    /**
     * The holder is stored, but onClick reads only item and the context of the clicked view.
     */
    public BatchClickListener(RecyclerView.ViewHolder holder, BatchItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ViewAttendanceStudentListActivity.class);
        intent.putExtra("startDt", item.batchStartTime);
        intent.putExtra("endDt", item.batchEndTime);
        view.getContext().startActivity(intent);
    }
}
