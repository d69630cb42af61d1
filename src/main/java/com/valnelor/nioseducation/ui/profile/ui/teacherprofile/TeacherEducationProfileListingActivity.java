/*
 * Shows one of two listing fragments for a teacher's background, chosen by the intent's "layout"
 * extra. "1" picks TeacherEducationProfileListingFragment, and any other value picks
 * TorreTiaProfileListingFragment. Both fragments receive the TeacherBackground from "Response" and
 * the layout string. Unlike the add and edit screens, this one sets no toolbar title or app icon.
 */
package com.valnelor.nioseducation.ui.profile.ui.teacherprofile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.profile.model.TeacherBackground;
import app.torretia.TeacherEducationProfileListingFragment;
import app.torretia.TorreTiaProfileListingFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TeacherEducationProfileListingActivity extends BaseActivity {
    @Override
    public void initScreen(Bundle bundle) {
        // Exact string equality is used, so null, "01" or " 1" all go to the else branch.
        boolean isEducationLayout = Intrinsics.areEqual(getIntent().getStringExtra("layout"), "1");
        String layout = "";
        Fragment fragment;
        if (isEducationLayout) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("Response");
            // A missing "Response" extra throws here in either branch.
            Intrinsics.checkNotNull(parcelableExtra);
            TeacherBackground teacherBackground = (TeacherBackground) parcelableExtra;
            String stringExtra = getIntent().getStringExtra("layout");
            if (stringExtra != null) {
                // In this branch layout is always "1". The null check matters only in the else
                // branch, where the extra may be absent and layout stays "".
                layout = stringExtra;
            }
            fragment = new TeacherEducationProfileListingFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", teacherBackground), new Pair<>("layout", layout)));
        } else {
            Parcelable parcelableExtra2 = getIntent().getParcelableExtra("Response");
            Intrinsics.checkNotNull(parcelableExtra2);
            TeacherBackground teacherBackground2 = (TeacherBackground) parcelableExtra2;
            String stringExtra2 = getIntent().getStringExtra("layout");
            if (stringExtra2 != null) {
                layout = stringExtra2;
            }
            fragment = new TorreTiaProfileListingFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", teacherBackground2), new Pair<>("layout", layout)));
        }
        // replace removes whatever fragment sits in common_container before adding the new one.
        // After recreation the restored listing is swapped for a fresh one built from the same
        // intent, leaving a single listing.
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container, fragment).commit();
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
