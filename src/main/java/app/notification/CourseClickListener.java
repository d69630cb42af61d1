/*
 * Forwards a tap on a course notification to the row holder's item-click callback with the kind
 * "course" and the numeric page id, leaving navigation to whoever supplied that callback.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CourseClickListener implements View.OnClickListener {
    public CourseClickListener(NotificationFragment.NotificationAdapter.NotificationViewHolder holder, NotificationResponse.ResponseItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        try {
            // parseInt throws for a null or non-numeric pageId: "12" gives 12, but "" lands in the
            // catch and shows the toast instead of invoking the callback.
            this.holder.getItemClick().invoke("course", Integer.parseInt(item.pageId));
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
