package app.content.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Glide target that passes the loaded Bitmap into a SubsamplingScaleImageView. The image view and
 * the target view can be the same view.
 */
public final class SubsamplingBitmapTargetView extends e.d.a.u.j.d {
    public final SubsamplingScaleImageView imageView;

    public SubsamplingBitmapTargetView(SubsamplingScaleImageView imageView, View view) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    public void a(Drawable drawable) {
    }

    // Hands the loaded bitmap to the zoomable image view
    @Override
    public void a(Object resource, e.d.a.u.k.b transition) {
        // The request must be made with asBitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        SubsamplingScaleImageView imageView = this.imageView;
        imageView.setImage(ImageSource.bitmap(bitmap));
    }

    @Override
    public void d(Drawable drawable) {
    }
}
