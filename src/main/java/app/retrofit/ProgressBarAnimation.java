/*
 * Android Animation that moves a ProgressBar's value between two endpoints as the animation runs.
 * The bar is held through a weak reference, so a running animation does not keep a discarded view
 * reachable.
 */
package app.retrofit;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Provides support for animating progress bar value changes
 */
public final class ProgressBarAnimation extends Animation {
    public final float fromProgress;
    public final float toProgress;
    public final WeakReference<ProgressBar> progressBarRef;

    public ProgressBarAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
        super();
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
        progressBarRef = new WeakReference<>(progressBar);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        float fromProgress = this.fromProgress;
        // Blends the endpoints by interpolatedTime, which runs from 0 to 1; for example from 20 to
        // 80 at 0.5 gives 50.
        float progressValue = (toProgress - fromProgress) * interpolatedTime + fromProgress;
        ProgressBar bar = progressBarRef.get();
        // Once the bar has been garbage-collected, the remaining frames do nothing.
        if (bar != null) {
            // The cast truncates toward zero, so 49.9 is shown as 49.
            bar.setProgress((int) progressValue);
        }
    }
}
