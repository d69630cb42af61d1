/*
 * Top report screen with two cards that open DifferentTypeReportAnalysisActivity, one with "Type"
 * set to "Batch" and one with "Individual"; views are found through an id-keyed cache.
 */
package com.valnelor.nioseducation.ui.report_analysis;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ReportAnalysisActivity extends BaseActivity {
  /**
   * Id-to-view cache, created lazily by _$_findCachedViewById.
   */
  public HashMap _$_findViewCache;

  @Override public int getLayoutResId() {
    return R.layout.activity_reportanalysis;
  }

  @Override
  public void initScreen(@Nullable Bundle savedInstanceState) {
    ((CardView) _$_findCachedViewById(R.id.cvBatch)).setOnClickListener(v -> {
      AnkoInternals.internalStartActivity(ReportAnalysisActivity.this, DifferentTypeReportAnalysisActivity.class, new Pair[]{new Pair<>("Type", "Batch")});
    });

    ((CardView) _$_findCachedViewById(R.id.cvStudent)).setOnClickListener(v -> {
      // "Individual" is not checked by name, because the next screen shows its student layout for
      // any value other than "Batch".
      AnkoInternals.internalStartActivity(ReportAnalysisActivity.this, DifferentTypeReportAnalysisActivity.class, new Pair[]{new Pair<>("Type", "Individual")});
    });
  }

  @Override public int getMenuResId() {
    return 0;
  }

  // Looks up views by id once and caches them for later calls.
  public View _$_findCachedViewById(int i) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(i);
    // A null from findViewById is cached but still reads as a miss, so the lookup is retried on
    // every call.
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }
}
