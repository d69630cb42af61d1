/*
 * Reads the assessment id and mark from the launching intent and hands them as arguments to a
 * review fragment placed in the shared container layout. A missing extra becomes an empty string,
 * so the argument bundle never holds null for either key.
 */
package com.valnelor.nioseducation.ui.viewer.review;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.contentprogress.AssessmentReviewFragment;
import app.ui.base2.BaseActivity;

import kotlin.Pair;

/** Hosts the {@link AssessmentReviewFragment} */
public final class AssessmentReviewActivity extends BaseActivity {

  @Override
  public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void initScreen(Bundle savedInstanceState) {
    String assessmentId = getIntent().getStringExtra("assessmentId");
    assessmentId = assessmentId != null ? assessmentId : "";

    String mark = getIntent().getStringExtra("mark");
    mark = mark != null ? mark : "";

    Fragment fragment = new AssessmentReviewFragment();
    fragment.setArguments(
        BundleKt.bundleOf(new Pair<>("assessmentId", assessmentId), new Pair<>("mark", mark)));

    // A fresh fragment is built on every call, but it is added only on first creation; after
    // recreation the fragment manager restores the earlier one, and adding again would stack two
    // copies.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.common_container, fragment)
          .commit();
    }
  }
}
