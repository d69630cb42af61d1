/*
 * Opens a tapped file from the fragment's file list in either the PDF viewer or the general
 * attachment viewer. Both get the pair's first value, and the attachment viewer also gets the
 * second.
 */
package app.content.viewer;

import android.content.Context;
import android.content.Intent;

import app.assignment.StringPair;
import app.util.ViewUtils;
import kotlin.text.StringsKt;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;

public final class PdfOrAttachmentClickListener implements android.view.View.OnClickListener {

    public final StringPair path;
    
    public final AssignmentDetailFragment.FileAdapter.FileViewHolder holder;
    
    public final void onClick(android.view.View it) {
        Context context;
	Intent intent;
	 // The match ignores case, so "PDF" and "pdf" both pick the PDF viewer; video types have no
	 // viewer of their own here.
	 boolean isPDF = StringsKt.contains((CharSequence)path.second, (CharSequence)"pdf", true);
       if (isPDF ){


		context = ViewUtils.contextOf((holder.itemView));
		intent = PdfViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,"");
	}else{

		context = ViewUtils.contextOf((holder.itemView));
		intent = AttachmentViewerActivity.Companion.createIntent(ViewUtils.contextOf((holder.itemView)), path.first,path.second,"");
	}
	// Started from the context of the row's view.
	context.startActivity(intent);
    }
    
    public PdfOrAttachmentClickListener( AssignmentDetailFragment.FileAdapter.FileViewHolder paramViewHolder,  app.assignment.StringPair paramStringPair) {
        holder = paramViewHolder;
        path = paramStringPair;
    }
}
