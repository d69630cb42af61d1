/*
 * Hosts a ReportAnalysisFragment and copies five intent extras (type, groupId, month, year, date)
 * into its arguments under the same keys.
 */
package com.valnelor.nioseducation.ui.report_analysis;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.report.dialog.ReportAnalysisFragment;

import kotlin.Pair;

public final class DemoReportAnalysisActivity extends BaseActivity {
  @Override
  public void initScreen(@Nullable Bundle savedInstanceState) {
    configureAppIcon();
    // Each missing extra becomes an empty string, so all five argument keys are always present and
    // non-null.
    String type = getIntent().getStringExtra("type");
    if (type == null) {
      type = "";
    }
    String groupId = getIntent().getStringExtra("groupId");
    if (groupId == null) {
      groupId = "";
    }
    String month = getIntent().getStringExtra("month");
    if (month == null) {
      month = "";
    }
    String year = getIntent().getStringExtra("year");
    if (year == null) {
      year = "";
    }
    String date = getIntent().getStringExtra("date");
    if (date == null) {
      date = "";
    }
    Fragment fragment = new ReportAnalysisFragment();
    fragment.setArguments(BundleKt.bundleOf(new Pair<>("type", type), new Pair<>("groupId", groupId),
        new Pair<>("month", month), new Pair<>("year", year), new Pair<>("date", date)));
    // Unlike the other hosts here, this runs even on recreation, and replace swaps any restored
    // fragment for a fresh one built again from the same intent.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.common_container, fragment);
    ft.commit();
  }

  @Override public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override public int getMenuResId() {
    return 0;
  }
}
