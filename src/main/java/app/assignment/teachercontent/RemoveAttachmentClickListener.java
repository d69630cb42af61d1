/*
 * Removes one attachment when its remove control is tapped: the item leaves the adapter's images
 * collection and the row's parent layout is hidden where it stands.
 */
package app.assignment.teachercontent;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.FrameLayout;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;

import app.assignment.StringPair;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAttachmentClickListener implements View.OnClickListener {
    public final TeacherContentActivity.ImageAdapter.ImageViewHolder holder;
    public final StringPair item;

    public RemoveAttachmentClickListener(TeacherContentActivity.ImageAdapter.ImageViewHolder imageViewHolder, StringPair stringPair) {
        this.holder = imageViewHolder;
        this.item = stringPair;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Removal goes by the item object, so the collection's equality rules decide which entry
        // is dropped.
        this.holder.adapter.images.remove(this.item);
        View itemView = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        FrameLayout parentLayout = (FrameLayout) itemView.findViewById(R.id.parentlayout);
        Intrinsics.checkNotNullExpressionValue(parentLayout, "itemView.parentlayout");
        // Hiding the layout, not an adapter notification, is what makes the row disappear from the
        // screen.
        ViewUtils.hide(parentLayout);
    }
}
