/*
 * Opens the attachment viewer for an image notification, passing the raw pageId string with the
 * type "image" and an empty final argument.
 */
package app.notification;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;

public final class ImageClickListener implements View.OnClickListener {
    public ImageClickListener(NotificationFragment.NotificationAdapter.NotificationViewHolder holder, NotificationResponse.ResponseItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        View itemView = this.holder.itemView;
        Context context = itemView.getContext();
        AttachmentViewerActivity.Companion companion = AttachmentViewerActivity.Companion;
        itemView = this.holder.itemView;
        Context itemContext = itemView.getContext();
        // Unlike the course and subject listeners, nothing here catches exceptions, so a failure
        // in createIntent or startActivity reaches the caller. pageId is handed over as text
        // without being parsed.
        context.startActivity(companion.createIntent(itemContext, item.pageId, "image", ""));
    }

    public final NotificationFragment.NotificationAdapter.NotificationViewHolder holder;

    public final NotificationResponse.ResponseItem item;

}
