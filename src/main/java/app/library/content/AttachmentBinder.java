package app.library.content;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnelor.nioseducation.R;

import j.a.a.b.g.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the Attachment UI for the given [ContentConfigAction].
 */
public final class AttachmentBinder extends Lambda implements Function1 {
    public final ContentConfigAction holder;

    @Override public final Object invoke(Object p1) {
        invoke((AssignmentDetailFragment) p1);
        return Unit.INSTANCE;
    }

    public AttachmentBinder(ContentConfigAction outer) {
        super(1);
        this.holder = outer;
    }

    public final void invoke(AssignmentDetailFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LinearLayout attachmentDetailContainer = (LinearLayout) this.holder.mode.findCachedView(R.id.attachmentDetailContainer);
        Intrinsics.checkNotNullExpressionValue(attachmentDetailContainer, "attachmentDetailContainer");
        i_2.f(attachmentDetailContainer);
        LinearLayout attachmentEditContainer = (LinearLayout) this.holder.mode.findCachedView(R.id.attachmentEditContainer);
        Intrinsics.checkNotNullExpressionValue(attachmentEditContainer, "attachmentEditContainer");
        i_2.f(attachmentEditContainer);
        TextView editContentAttachment = (TextView) this.holder.mode.findCachedView(R.id.editContentAttachment);
        Intrinsics.checkNotNullExpressionValue(editContentAttachment, "editContentAttachment");
        i_2.b(editContentAttachment);

        ImageView imgAssignedContent = (ImageView) this.holder.mode.findCachedView(R.id.imgAssignedContent);
        Intrinsics.checkNotNullExpressionValue(imgAssignedContent, "imgAssignedContent");
        i_2.a(imgAssignedContent, R.drawable.ic_brasaren_content_white_24dp);

        TextView fileNameView = (TextView) this.holder.mode.findCachedView(R.id.assignedContentFileName);
        SpannableStringBuilder b = e.c.a.a.a.b(fileNameView, "assignedContentFileName");

        b.append(this.holder.title);

        i_2.a(fileNameView, new SpannedString(b));

        ((TextView) this.holder.mode.findCachedView(R.id.viewContentAttachment)).setOnClickListener(new FormatClickListener(this));
    }
}
