/*
 * Glide target that passes a loaded bitmap into a SubsamplingScaleImageView, which handles zoom
 * and pan.
 */
package app.content.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class SubsamplingBitmapTarget extends CustomViewTarget<View, Object> {
    public final SubsamplingScaleImageView imageView;

    /**
     * The view given to the superclass is the one Glide tracks for sizing and cancellation;
     * MediaViewerFragment passes the image view for both.
     */
    public SubsamplingBitmapTarget(SubsamplingScaleImageView imageView, View view) {
        super(view);
        this.imageView = imageView;
    }

    /**
     * Failures and clears are ignored, so the image view keeps whatever it showed before.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    // Hands the loaded bitmap to the zoomable image view
    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        Bitmap bitmap = (Bitmap) resource;
        SubsamplingScaleImageView imageView = this.imageView;
        imageView.setImage(ImageSource.bitmap(bitmap));
    }

    @Override
    public void onResourceCleared(Drawable drawable) {
    }
}
