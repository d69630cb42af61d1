/*
 * Watches WorkInfo updates for the tracking work enqueued when a video ends, and on success calls
 * the VideoPlayerFragment's host through its ActionListener.
 */
package app.course.moduledetails;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class VideoWorkObserver<T> implements Observer<T> {
    public final VideoPlayerFragment fragment;

    public VideoWorkObserver(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T it) {
        Intrinsics.checkNotNullExpressionValue(((WorkInfo)it), "it");
        // Other states are ignored, as is a success that arrives after the fragment has detached.
        switch(((WorkInfo)it).getState()) {
            case SUCCEEDED:
                if(fragment.callback != null)
                    fragment.callback.onAction();
            default:
        }
    }
}
