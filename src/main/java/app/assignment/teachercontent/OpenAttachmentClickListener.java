/*
 * Opens one attachment row when it is tapped, picking a viewer from the item's type and location.
 * A type containing lowercase "pdf" goes either to the in-app PDF viewer, when the location
 * contains "http", or to an outside PDF app through a content URI for a local file. Any other type
 * with a non-empty location goes to the attachment viewer. The holder's item view supplies the
 * Context for every launch.
 */
package app.assignment.teachercontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;

import app.assignment.StringPair;
import app.util.ViewUtils;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OpenAttachmentClickListener implements View.OnClickListener {
    /**
     * Row whose item view yields the Context; if ViewUtils.contextOf returns null, the non-null
     * checks below throw instead of launching anything.
     */
    public final TeacherContentActivity.ImageAdapter.ImageViewHolder holder;
    /**
     * first holds the attachment's location, either a web address or a local file path, and second
     * holds its type; both must be non-null.
     */
    public final StringPair item;

    public OpenAttachmentClickListener(TeacherContentActivity.ImageAdapter.ImageViewHolder imageViewHolder, StringPair stringPair) {
        this.holder = imageViewHolder;
        this.item = stringPair;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TeacherContentActivity.ImageAdapter.ImageViewHolder holder = this.holder;
        StringPair item = this.item;
        String type = item.second;
        Intrinsics.checkNotNullExpressionValue(type, "path.type");
        // The match is case-sensitive: a type of "application/pdf" takes this branch, while "PDF"
        // does not and falls through to the attachment viewer.
        if (StringsKt.contains((CharSequence) type, (CharSequence) "pdf", false)) {
            String path = item.first;
            Intrinsics.checkNotNullExpressionValue(path, "path.path");
            // Any location with "http" anywhere in it counts as remote and is handed to the in-app
            // PDF viewer, with an empty string as the third argument.
            if (StringsKt.contains((CharSequence) path, (CharSequence) "http", false)) {
                View view2 = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                Context context = ViewUtils.contextOf(view2);
                Intrinsics.checkNotNull(context);
                PdfViewerActivity.Companion companion = PdfViewerActivity.Companion;
                View view3 = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                Context context2 = ViewUtils.contextOf(view3);
                Intrinsics.checkNotNull(context2);
                String url = item.first;
                Intrinsics.checkNotNullExpressionValue(url, "path.path");
                context.startActivity(companion.createIntent(context2, url, ""));
                return;
            }
            // A file not yet uploaded is on the device: it goes to a PDF app through the provider
            Context context = ViewUtils.contextOf(holder.itemView);
            Intrinsics.checkNotNull(context);
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // roots configured for this provider authority; the catch turns that into a short
                // toast instead of a crash.
                Uri uri = FileProvider.getUriForFile(context, "com.valnelor.nioseducation.fileprovider", new File(path));
                // The read-grant flag lets whichever app the user picks open the content URI
                // without needing storage access of its own.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, null));
            } catch (IllegalArgumentException e) {
                Toast.makeText(context, "Not able to view the pdf", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String attachmentPath = item.first;
        Intrinsics.checkNotNullExpressionValue(attachmentPath, "path.path");
        // An empty location launches nothing, so tapping such a row has no effect.
        if (attachmentPath.length() > 0) {
            View view4 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "itemView");
            Context context3 = ViewUtils.contextOf(view4);
            Intrinsics.checkNotNull(context3);
            AttachmentViewerActivity.Companion companion2 = AttachmentViewerActivity.Companion;
            View view5 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view5, "itemView");
            Context context4 = ViewUtils.contextOf(view5);
            Intrinsics.checkNotNull(context4);
            String attachmentFile = item.first;
            Intrinsics.checkNotNullExpressionValue(attachmentFile, "path.path");
            String attachmentType = item.second;
            Intrinsics.checkNotNullExpressionValue(attachmentType, "path.type");
            context3.startActivity(companion2.createIntent(context4, attachmentFile, attachmentType, ""));
        }
    }
}
