/*
 * Handles a tap on an assignment notification row by opening the dashboard screen with the extra
 * flag set to "assignment", so that screen can tell why it was opened. Any exception while
 * starting it is printed and reported to the user with a short "Something went wrong" toast.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import kotlin.Pair;

public final class AssignmentClickListener implements View.OnClickListener {
    public AssignmentClickListener(NotificationFragment.NotificationAdapter.NotificationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            View itemView = this.holder.itemView;
            Context context = itemView.getContext();
            Class activity = DashboardActivity.class;
            Pair[] extras = new Pair[]{new Pair<>("flag", "assignment")};
            // Each pair becomes an intent extra, so the dashboard reads a String under the key
            // "flag".
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, activity, extras);
        } catch (Exception e) {
            e.printStackTrace();
            View itemView = this.holder.itemView;
            Context context = itemView.getContext();
            Toast toast = Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public final NotificationFragment.NotificationAdapter.NotificationViewHolder holder;

}
