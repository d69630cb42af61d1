/*
 * When invoked, reworks the attachment area of the fragment held by its AssignmentDialogBuilder.
 * It hides the detail and edit containers, shows the edit-attachment text, sets a content icon,
 * writes the builder's title as the file name and wires the view button to a FormatClickListener.
 * Every view is taken from holder.mode through findCachedView; the AssignmentDetailFragment passed
 * to invoke is only null-checked.
 */
package app.library.content;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnelor.nioseducation.R;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the Attachment UI for the given [AssignmentDialogBuilder] (its screen and attachment name).
 */
public final class AttachmentBinder extends Lambda implements Function1 {
    public final AssignmentDialogBuilder holder;

    /**
     * Generic Function1 entry point: casts, delegates to the typed invoke, then returns Unit as
     * Kotlin callers expect.
     */
    @Override public final Object invoke(Object p1) {
        invoke((AssignmentDetailFragment) p1);
        return Unit.INSTANCE;
    }

    public AttachmentBinder(AssignmentDialogBuilder outer) {
        super(1);
        this.holder = outer;
    }

    public final void invoke(AssignmentDetailFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // checkNotNullExpressionValue throws if a view is absent from the layout, so the first
        // missing id stops the binding partway through.
        LinearLayout attachmentDetailContainer = (LinearLayout) this.holder.mode.findCachedView(R.id.attachmentDetailContainer);
        Intrinsics.checkNotNullExpressionValue(attachmentDetailContainer, "attachmentDetailContainer");
        ViewUtils.hide(attachmentDetailContainer);
        LinearLayout attachmentEditContainer = (LinearLayout) this.holder.mode.findCachedView(R.id.attachmentEditContainer);
        Intrinsics.checkNotNullExpressionValue(attachmentEditContainer, "attachmentEditContainer");
        ViewUtils.hide(attachmentEditContainer);
        TextView editContentAttachment = (TextView) this.holder.mode.findCachedView(R.id.editContentAttachment);
        Intrinsics.checkNotNullExpressionValue(editContentAttachment, "editContentAttachment");
        ViewUtils.show(editContentAttachment);

        ImageView imgAssignedContent = (ImageView) this.holder.mode.findCachedView(R.id.imgAssignedContent);
        Intrinsics.checkNotNullExpressionValue(imgAssignedContent, "imgAssignedContent");
        ViewUtils.setImage(imgAssignedContent, R.drawable.ic_brasaren_content_white_24dp);

        TextView fileNameView = (TextView) this.holder.mode.findCachedView(R.id.assignedContentFileName);
        SpannableStringBuilder b = new SpannableStringBuilder();

        b.append(this.holder.title);

        // Wrapped in an immutable SpannedString so later changes to the builder cannot alter the
        // shown text.
        ViewUtils.setFormattedText(fileNameView, new SpannedString(b));

        ((TextView) this.holder.mode.findCachedView(R.id.viewContentAttachment)).setOnClickListener(new FormatClickListener(this));
    }
}
