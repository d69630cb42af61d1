/*
 * Opens a tapped item from the fragment's image list once its first value passes a web-scheme
 * test. The second value chooses the PDF viewer, the media viewer or the general attachment
 * viewer, and the activity starts from the row view's context.
 */
package app.content.viewer;

import android.content.Context;
import android.content.Intent;

import app.assignment.StringPair;
import app.util.ViewUtils;

public final class RemoteAttachmentClickListener implements android.view.View.OnClickListener {
    /**
     * The scheme test uses contains, not a prefix match, so the scheme text may sit anywhere in
     * the first value.
     */
    public final void onClick(android.view.View it) {
       // Only attachments with an http:// or https:// path are opened.
       if (kotlin.text.StringsKt.contains((CharSequence)path.first, (CharSequence)"http://", false) || kotlin.text.StringsKt.contains((CharSequence)path.first, (CharSequence)"https://", false)) {
		Context context;
		Intent intent;
		 // The type checks are case-sensitive and run in order, so "pdf" wins over "video" or
		 // "mp4". A type of "mp4" opens the media viewer, while "MP4" falls through to the
		 // attachment viewer.
		 boolean isPDF = kotlin.text.StringsKt.contains((CharSequence)path.second, (CharSequence)"pdf", false);
	       if (isPDF ){


			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,"");
		}else if( kotlin.text.StringsKt.contains((CharSequence)path.second, (CharSequence)"video", false) || kotlin.text.StringsKt.contains((CharSequence)path.second, (CharSequence)"mp4", false)) {

			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.viewer.MediaViewerActivity.newIntent(ViewUtils.contextOf((holder.itemView)), path.first,"");
		}else{

			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,path.second,"");
		}
		context.startActivity(intent);
       }
    }
    
    public final  AssignmentDetailFragment.ImageAdapter.ImageViewHolder holder;
	    
    public final StringPair path;
   
    public RemoteAttachmentClickListener( AssignmentDetailFragment.ImageAdapter.ImageViewHolder paramViewHolder,  app.assignment.StringPair paramStringPair) {
        holder = paramViewHolder;
        path = paramStringPair;
    }
}
