/*
 * Opens the content progress view for one activity. It reads "activityId" and "label" from the
 * intent, turns each into "" when missing, and passes them to a ContentProgressFragment placed in
 * common_container.
 */
package com.valnelor.nioseducation.ui.progress;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.assessment.chart.ContentProgressFragment;

import kotlin.Pair;

public final class ContentProgressActivity extends BaseActivity {
    @Override
    public void initScreen(Bundle bundle) {
        configureAppIcon();
        String str = getIntent().getStringExtra("activityId");
        String str2 = "";
        if (str == null) {
            str = "";
        }
        String label = getIntent().getStringExtra("label");
        if (label != null) {
            str2 = label;
        }
        Fragment contentProgressFragment = new ContentProgressFragment();
        // The label is stored under the argument key "lebel". The fragment must read that exact
        // key, so renaming it on only one side loses the label.
        contentProgressFragment.setArguments(BundleKt.bundleOf(new Pair<>("activityId", str), new Pair<>("lebel", str2)));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With replace, recreating the activity swaps in a fresh fragment rather than adding a
        // second one.
        transaction.replace(R.id.common_container, contentProgressFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
