/*
 * Shows StudentListFragment in the app-bar container, passing on the intent's "Report" text as its
 * "report" argument, or an empty string when the extra is absent.
 */
package com.valnelor.nioseducation.ui.child;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.valnelor.nioseducation.R;

import app.ui.allchild.StudentListFragment;
import app.ui.base2.BaseActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AllChildActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /**
     * Left empty; the fragment is set up in onCreate below instead.
     */
    @Override
    public void initScreen(final Bundle savedInstanceState) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First creation only; on recreation the fragment manager restores the list fragment with
        // its arguments.
        if (savedInstanceState == null) {
            String report = getIntent().getStringExtra("Report");
            // A missing extra becomes "", so the fragment always receives a non-null report
            // string.
            if (report == null) {
                report = "";
            }
            Intrinsics.checkNotNullExpressionValue(report, "intent.getStringExtra(\"Report\")?:\"\"");
            Intrinsics.checkNotNullParameter(report, "report");
            StudentListFragment fragment = new StudentListFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("report", report)));
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();

        }
    }

}
