package com.valnelor.nioseducation.ui.curriculum.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleKt;

import com.valnelor.nioseducation.R;

import app.edu.core.feature.curriculum.repository.LearningActivity;
import app.dashboard.curriculum.GrammarWritingFragment;
import app.ui.base2.BaseActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GrammarWritingActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(final Bundle savedInstanceState) {

        // Only on first creation; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            Parcelable p = getIntent().getParcelableExtra("dashboardActivity");
            // The "dashboardActivity" extra is required: a missing extra throws here, and a
            // parcelable of another type fails at the cast below.
            Intrinsics.checkNotNull(p);
            Intrinsics.checkNotNullExpressionValue(p, "intent.getParcelableExtr\u2026y>(\"dashboardActivity\")!!");
            LearningActivity activity =(LearningActivity) p;
            Intrinsics.checkNotNullParameter(activity, "activity");
            GrammarWritingFragment fragment = new GrammarWritingFragment();
            // The activity is handed to the fragment as its only argument.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("com.valnelor.nioseducation:BUNDLE_ACTIVITY", activity));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }
}
