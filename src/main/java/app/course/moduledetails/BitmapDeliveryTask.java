/*
 * Permission request callback that carries a bitmap to the unsubscribed course detail screen for
 * sharing. It holds the activity only through a weak reference, so a pending request does not keep
 * a finished activity from being garbage collected.
 */
package app.course.moduledetails;

public final class BitmapDeliveryTask implements permissions.dispatcher.GrantableRequest {
    public final java.lang.ref.WeakReference<com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity> targetRef;
    public final android.graphics.Bitmap bitmap;
    public BitmapDeliveryTask(com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity activity, android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
        this.targetRef = new java.lang.ref.WeakReference<>(activity);
    }

    // Hands the bitmap to the activity if it is still alive
    @Override
    public void grant() {
        com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity target = this.targetRef.get();
        // If the activity has already been collected, the call returns quietly and the bitmap is
        // dropped.
        if (target == null) {
            return;
        }
        target.shareCourseImage(this.bitmap);
    }
}
