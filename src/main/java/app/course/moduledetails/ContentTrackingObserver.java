/*
 * Watches WorkInfo updates for the content-tracking work that ContentViewerFragment observes, and
 * tells the fragment's host through its ActionListener once that work has succeeded.
 */
package app.course.moduledetails;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ContentTrackingObserver<T> implements Observer<T> {
    public final ContentViewerFragment fragment;

    public ContentTrackingObserver(ContentViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T it) {
        Intrinsics.checkNotNullExpressionValue(((WorkInfo)it), "it");
        // Other states do nothing, and a detached fragment has a null callback, so it is skipped.
        switch(((WorkInfo)it).getState()) {
            case SUCCEEDED:
                if(fragment.callback != null)
                    fragment.callback.onAction();
            default:
        }
    }
}
