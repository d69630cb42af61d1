/*
 * A one-argument Kotlin lambda that runs inside an Anko background block. When invoked with the
 * block's AnkoAsyncContext, it hands an AttachmentBinder built from itself to uiThread, so the
 * binding work runs on the main thread rather than the background one.
 */
package app.library.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssignmentDialogBuilder extends Lambda implements Function1 {
    public final AssignmentDetailFragment fragment;
    public final String message;
    /** The same two as AttachmentBinder reads them: the screen (mode) and the attachment's name (title). */
    public final AssignmentDetailFragment mode;
    public final String title;

    @Override
    public Object invoke(Object o1) {
        org.jetbrains.anko.AnkoAsyncContext builder = (org.jetbrains.anko.AnkoAsyncContext) o1;
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        org.jetbrains.anko.AsyncKt.uiThread(builder, new AttachmentBinder(this));
        return Unit.INSTANCE;
    }

    /**
     * Both field pairs receive the same fragment and the same string, so AttachmentBinder reads
     * identical values whichever pair it uses.
     */
    public AssignmentDialogBuilder(AssignmentDetailFragment assignmentDetailFragment, String str) {
        super(1);
        this.fragment = assignmentDetailFragment;
        this.message = str;
        this.mode = assignmentDetailFragment;
        this.title = str;
    }
}
