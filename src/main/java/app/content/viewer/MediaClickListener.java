/*
 * Opens a tapped file from the fragment's file list in a viewer chosen by the second value of its
 * pair, and passes the first value to that viewer.
 */
package app.content.viewer;

import android.content.Context;
import android.content.Intent;

import app.assignment.StringPair;
import app.util.ViewUtils;
import kotlin.text.StringsKt;

public final class MediaClickListener implements android.view.View.OnClickListener {
    public final void onClick(android.view.View it) {
        Context context;
	Intent intent;
	 // The checks run in order and are case-sensitive. "application/pdf" opens the PDF viewer and
	 // "video/mp4" opens the media viewer. Anything else, including "PDF" in capitals, opens the
	 // general attachment viewer, which is the only viewer that also receives the type.
	 boolean isPDF = StringsKt.contains((CharSequence)path.second, (CharSequence)"pdf", false);
       if (isPDF ){


		context = ViewUtils.contextOf((holder.itemView));
		intent = com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,"");
	}else if( StringsKt.contains((CharSequence)path.second, (CharSequence)"video", false)) {

		context = ViewUtils.contextOf((holder.itemView));
		intent = com.valnelor.nioseducation.ui.viewer.MediaViewerActivity.newIntent(ViewUtils.contextOf((holder.itemView)), path.first,"");
	}else{

		context = ViewUtils.contextOf((holder.itemView));
		intent = com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,path.second,"");
	}
	// The context is taken from the row's view when it is tapped.
	context.startActivity(intent);
    }
    

	    public final  AssignmentDetailFragment.FileAdapter.FileViewHolder holder;
		public final StringPair path;
    public MediaClickListener( AssignmentDetailFragment.FileAdapter.FileViewHolder paramViewHolder,  app.assignment.StringPair paramStringPair) {
        holder = paramViewHolder;
        path = paramStringPair;
    }
}
