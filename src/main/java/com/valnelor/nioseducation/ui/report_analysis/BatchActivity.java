/*
 * Hosts a BatchListFragment and hands it the report kind named by the intent's "Report" extra,
 * such as "Batch Attendance" from the report-type screen.
 */
package com.valnelor.nioseducation.ui.report_analysis;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.report.dialog.BatchListFragment;

import kotlin.Pair;

public final class BatchActivity extends BaseActivity {
  @Override
  public void initScreen(@Nullable Bundle savedInstanceState) {
    // Skipped on recreation, when the fragment manager restores the fragment together with its
    // arguments.
    if (savedInstanceState == null) {
      String type = getIntent().getStringExtra("Report");
      if (type == null) {
        type = "";
      }
      Fragment fragment = new BatchListFragment();
      // The extra is stored under the key "type"; a missing extra becomes "", so the fragment
      // never gets a null.
      fragment.setArguments(BundleKt.bundleOf(new Pair<>("type", type)));
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.common_container, fragment)
          .commit();
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override public int getMenuResId() {
    return 0;
  }
}
