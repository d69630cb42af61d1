/*
 * Shows a dialog holding a carousel of fixed drawable images, with a transparent window sized to a
 * share of the screen. onCreate fetches a CourseViewModel scoped to this fragment and passes it to
 * the base class with setViewModel. bindView ties the carousel to the carouselImages array.
 * onResume then sizes the window to 90% of the display width and 60% of its height. The loading,
 * message and view-destroyed callbacks do nothing.
 */
package app.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.course.data.CourseViewModel;
import app.ui.base.BaseDialogFragment;
import com.valnelor.nioseducation.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdDialogFragment extends BaseDialogFragment<CourseViewModel> {

  /**
   * Each entry is one carousel page, in this order, so adding or removing a drawable here adds or
   * removes a page.
   */
  public Integer[] carouselImages = {
    R.drawable.instructions,
    R.drawable.pga,
    R.drawable.qsr,
    R.drawable.esp,
    R.drawable.nlp,
    R.drawable.vmc,
    R.drawable.ac,
    R.drawable.qp,
    R.drawable.eh,
    R.drawable.dmit
  };

  @Override
  public void bindView(View view) {
    Intrinsics.checkParameterIsNotNull(view, "mView");
    CarouselView carouselView = view.findViewById(R.id.carouselView);
    // The page count must not exceed the array length, because the listener indexes
    // carouselImages[i] directly and a larger count would throw ArrayIndexOutOfBoundsException.
    carouselView.setPageCount(carouselImages.length);
    carouselView.setImageListener(new ImageListener() {
      @Override
      public final void setImageForPosition(int i, ImageView imageview) {
        Intrinsics.checkExpressionValueIsNotNull(imageview, "imageView");
        // CENTER_INSIDE shrinks an image to fit the page without cropping and never enlarges a
        // smaller one.
        imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageview.setImageResource(AdDialogFragment.this.carouselImages[i]);
      }
    });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.ad_dialog;
  }

  @Override
  public void onLoadingChanged(boolean flag) {
  }

  @Override
  public void onMessageChanged(int i) {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ViewModel viewmodel = new ViewModelProvider(this).get(CourseViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(viewmodel, "ViewModelProvider(this)[\u2026rseViewModel::class.java]");
    setViewModel((CourseViewModel)viewmodel);
  }

  @Override
  public void onViewDestroyed() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    Resources resources;
    DisplayMetrics displayMetrics;
    Integer integer;
    if (context != null) {
      if ((resources = context.getResources()) != null) {
        if ((displayMetrics = resources.getDisplayMetrics()) != null)
          integer = Integer.valueOf(displayMetrics.widthPixels);
        else
          integer = null;
      } else {
        integer = null;
      }
    } else {
      integer = null;
    }
    // If the context, resources or display metrics are null, checkNotNull throws here and the
    // window is not resized.
    Intrinsics.checkNotNull(integer);
    // The width is scaled and then truncated toward zero, so a 1080 px wide display gives a 972 px
    // dialog.
    int i = (int)((double)integer.intValue() * 0.90000000000000002D);
    if ((context = getContext()) != null) {
      if ((resources = context.getResources()) != null) {
        if ((displayMetrics = resources.getDisplayMetrics()) != null)
          integer = Integer.valueOf(displayMetrics.heightPixels);
        else
          integer = null;
      } else {
        integer = null;
      }
    } else {
      integer = null;
    }
    Intrinsics.checkNotNull(integer);
    // The height uses the same steps with a factor of 0.6, so a 2000 px tall display gives 1200
    // px.
    int k = (int)((double)integer.intValue() * 0.59999999999999998D);
    Dialog dialog;
    Window window;
    if ((dialog = getDialog()) != null) {
      if ((window = dialog.getWindow()) != null)
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
    // This runs in onResume, after the dialog window exists, so setLayout applies the pixel sizes
    // computed above.
    if ((dialog = getDialog()) != null) {
      if ((window = dialog.getWindow()) != null)
        window.setLayout(i, k);
    }
  }
}
