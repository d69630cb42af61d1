/*
 * Gives experience entries the same routing as the education screen. A "status" of "Edit" opens
 * ExperienceEditDialog, and anything else opens ExperienceAddDialog. Each fragment gets the
 * intent's "Response" parcelable plus the "layout" and "status" strings, with null strings
 * replaced by "". The fragment is attached only when none is already in common_container, so a
 * restored one is kept.
 */
package com.valnelor.nioseducation.ui.profile.ui.teacherprofile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.profile.model.TeacherBackground;
import app.profile.model.TorreTia;
import app.torretia.ExperienceAddDialog;
import app.torretia.ExperienceEditDialog;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AddExperienceActivity extends BaseActivity {
    @Override
    public void initScreen(Bundle bundle) {
        configureAppIcon();
        setToolbarTitle("Add Experience");
        // The match is exact and case-sensitive, and a missing "status" extra counts as not
        // editing.
        boolean isEdit = Intrinsics.areEqual(getIntent().getStringExtra("status"), "Edit");
        String status = "";
        Fragment fragment;
        if (isEdit) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("Response");
            // Throws when the caller sent no "Response" extra, before the cast below runs.
            Intrinsics.checkNotNull(parcelableExtra);
            // In edit mode the extra must be a TorreTia, or the cast throws.
            TorreTia torreTia = (TorreTia) parcelableExtra;
            String stringExtra = getIntent().getStringExtra("layout");
            if (stringExtra == null) {
                // Null becomes "" so the fragment always finds a string under "layout".
                stringExtra = "";
            }
            String stringExtra2 = getIntent().getStringExtra("status");
            if (stringExtra2 != null) {
                status = stringExtra2;
            }
            fragment = new ExperienceEditDialog();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", torreTia), new Pair<>("layout", stringExtra),
                    new Pair<>("status", status)));
        } else {
            Parcelable parcelableExtra2 = getIntent().getParcelableExtra("Response");
            Intrinsics.checkNotNull(parcelableExtra2);
            // Add mode carries the parent TeacherBackground record, and any other Parcelable here
            // throws ClassCastException.
            TeacherBackground teacherBackground = (TeacherBackground) parcelableExtra2;
            String stringExtra3 = getIntent().getStringExtra("layout");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            String stringExtra4 = getIntent().getStringExtra("status");
            // Here status is whatever non-"Edit" value the caller sent, or "" when the extra is
            // absent. It is passed on unchanged.
            if (stringExtra4 != null) {
                status = stringExtra4;
            }
            fragment = new ExperienceAddDialog();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", teacherBackground), new Pair<>("layout", stringExtra3),
                    new Pair<>("status", status)));
        }
        // This check keeps the fragment restored after recreation. Without it a second experience
        // form would be stacked in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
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
