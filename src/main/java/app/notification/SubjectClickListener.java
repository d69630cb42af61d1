/*
 * Opens the subject content screen for a subject notification, passing the page id as an int extra
 * "id" and an empty "name". Any exception is printed and reported with a short toast.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valnelor.nioseducation.ui.mycourse.newcourse.SubjectContentActivity;

import kotlin.Pair;

public final class SubjectClickListener implements View.OnClickListener {
    public SubjectClickListener(NotificationFragment.NotificationAdapter.NotificationViewHolder holder, NotificationResponse.ResponseItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        try {
            View itemView = this.holder.itemView;
            Context context = itemView.getContext();
            Class<SubjectContentActivity> activityClass = SubjectContentActivity.class;
            Pair[] extras = new Pair[2];
            // Parsing happens before the launch, so a null or non-numeric pageId such as "x"
            // throws NumberFormatException and only the toast appears, while "15" is sent as the
            // int 15.
            Integer id = Integer.parseInt(item.pageId);
            extras[0] = new Pair<>("id", id);
            // The receiving screen gets an empty String here, not a missing extra.
            extras[1] = new Pair<>("name", "");
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, activityClass, extras);
        } catch (Exception e) {
            e.printStackTrace();
            View itemView = this.holder.itemView;
            Context context = itemView.getContext();
            Toast toast = Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public final NotificationFragment.NotificationAdapter.NotificationViewHolder holder;

    public final NotificationResponse.ResponseItem item;

}
