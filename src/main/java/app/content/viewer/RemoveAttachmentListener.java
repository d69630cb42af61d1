/*
 * Removes a chosen attachment pair from the outer fragment's attachments, then hides that row's
 * parentlayout frame with ViewUtils.hide.
 */
package app.content.viewer;


import com.valnelor.nioseducation.R;
import android.view.View;
import android.widget.FrameLayout;

import app.assignment.StringPair;
import app.util.ViewUtils;

public final class RemoveAttachmentListener implements android.view.View.OnClickListener {
    public final void onClick(View it) {
        // Removal matches by equality against the pair stored at construction, so the row must
        // have been built with that pair or an equal one.
        holder.outer.attachments.remove(path);
        View view = (holder.itemView);
        FrameLayout layout = view.findViewById(R.id.parentlayout);
        ViewUtils.hide(layout);
    }
    
    public final  AssignmentDetailFragment.ImageAdapter.ImageViewHolder holder;
    public final StringPair path;
    
    public RemoveAttachmentListener( AssignmentDetailFragment.ImageAdapter.ImageViewHolder paramViewHolder,  app.assignment.StringPair paramStringPair) {
        holder = paramViewHolder;
        path = paramStringPair;
    }
}
