package app.content.viewer;

/**
 * Carries the assignment screen to the dialog callbacks that act on it (DialogResultLambda).
 */
public final class AttachmentHost {
    public final AssignmentDetailFragment outer;

    public AttachmentHost(AssignmentDetailFragment outer) {
        this.outer = outer;
    }
}
