package app.content.viewer;

import android.content.Context;
import android.content.Intent;

import app.assignment.StringPair;
import app.util.ViewUtils;

/**
 * Opens a listed attachment in a viewer chosen by its type.
 */
public final class RemoteAttachmentClickListener implements android.view.View.OnClickListener {
    /**
     * A path that fails this test makes the click do nothing at all.
     */
    public final void onClick(android.view.View it) {
       // Only attachments with an http:// path are opened.
       if (o.d0.e_2.a((CharSequence)path.path, (CharSequence)"http://", false, 2)) {
		Context context;
		Intent intent;
		 // Routing order: pdf first, then video or mp4 to the media viewer, and the attachment
		 // viewer for everything else.
		 boolean isPDF = o.d0.e_2.a((CharSequence)path.type, (CharSequence)"pdf", false, 2);
	       if (isPDF ){


			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.path,"");
		}else if( o.d0.e_2.a((CharSequence)path.type, (CharSequence)"video", false, 2) || o.d0.e_2.a((CharSequence)path.type, (CharSequence)"mp4", false, 2)) {

			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.viewer.MediaViewerActivity.createIntent(ViewUtils.contextOf((holder.itemView)), path.path,"");
		}else{

			context = ViewUtils.contextOf((holder.itemView));
			intent = com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.path,path.type,"");
		}
		context.startActivity(intent);
       }
    }
    
    public final  AssignmentDetailFragment.AttachmentAdapter.ViewHolder holder;
	    
    public final StringPair path;
   
    public RemoteAttachmentClickListener( AssignmentDetailFragment.AttachmentAdapter.ViewHolder paramViewHolder,  app.assignment.StringPair paramStringPair) {
        holder = paramViewHolder;
        path = paramStringPair;
    }
}
