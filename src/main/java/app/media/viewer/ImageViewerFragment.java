/*
 * Shows one image loaded from the "image_path" argument set by newInstance. onViewCreated rejects
 * an empty path with a toast. Otherwise it shows the progress bar and asks Glide for a bitmap
 * delivered to imageTarget. The target hides the progress bar and passes the bitmap to the
 * zoomable SubsamplingScaleImageView, or shows a toast on failure. onDestroyView clears the
 * request on that same target and empties the view cache used by findCachedView.
 */
package app.media.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.os.BundleKt;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.valnelor.nioseducation.R;

import app.ui.base3.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.ViewUtils;

import kotlin.Pair;

import java.util.HashMap;

public final class ImageViewerFragment extends BaseFragment {

  /**
   * Kept in a field so the same target instance passed to into can be cleared in onDestroyView.
   */
  public final CustomTarget imageTarget = new CustomTarget() {
    @Override
    public void onResourceReady(Object resource, Transition transition) {
      Bitmap bitmap = (Bitmap) resource;
      ProgressBar imageViewerProgressBar = (ProgressBar) findCachedView(R.id.imageViewerProgressBar);
      ViewUtils.hide(imageViewerProgressBar);
      ((SubsamplingScaleImageView) findCachedView(R.id.imgSuggestion)).setImage(ImageSource.bitmap(bitmap));
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
      ProgressBar imageViewerProgressBar = (ProgressBar) findCachedView(R.id.imageViewerProgressBar);
      ViewUtils.hide(imageViewerProgressBar);
      ViewUtils.showToast(ImageViewerFragment.this, "Unable to load image");
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
  };
  public HashMap _$_findViewCache;

  public static final ImageViewerFragment newInstance(String url) {
    ImageViewerFragment imageViewer = new ImageViewerFragment();
    imageViewer.setArguments(BundleKt.bundleOf(new Pair("image_path", url)));
    return imageViewer;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_image_viewer;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // Without arguments nothing is loaded and no toast appears.
    if (arguments != null) {
      String url = arguments.getString("image_path");
      // Both null and "" count as invalid; a blank string such as " " passes on to Glide.
      boolean isEmpty = url == null || url.length() == 0;
      if (isEmpty) {
        ViewUtils.showToast(this, "Invalid url");
        return;
      }

      ProgressBar imageViewerProgressBar = (ProgressBar) findCachedView(R.id.imageViewerProgressBar);
      ViewUtils.show(imageViewerProgressBar);

      // Glide.with(this) binds the request to this fragment's lifecycle.
      RequestBuilder bitmap = Glide.with(this).asBitmap();
      bitmap.load(url);
      CustomTarget target = this.imageTarget;
      bitmap.into(target);
    }

  }

  @Override
  public void onViewCleared() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing through Glide cancels a pending load and frees the request bound to imageTarget.
    Glide.with(this).clear(this.imageTarget);
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public View findCachedView(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    // A missing id caches null and is searched again next time, and null is returned while there
    // is no root view.
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }
}
