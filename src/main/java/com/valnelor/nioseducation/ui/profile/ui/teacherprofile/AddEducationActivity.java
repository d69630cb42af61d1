/*
 * Shows one education form in a screen with a toolbar. The intent's "status" extra decides which
 * form: an edit form or an add form. In both cases the intent's "Response" parcelable and its
 * "layout" and "status" strings are copied into the fragment's arguments under lowercase keys, and
 * missing strings become "". The fragment is attached only when the container is empty.
 */
package com.valnelor.nioseducation.ui.profile.ui.teacherprofile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.profile.model.Education;
import app.profile.model.TeacherBackground;
import app.torretia.EducationAddDialog;
import app.torretia.EducationEditDialog;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AddEducationActivity extends BaseActivity {
    @Override
    public void initScreen(Bundle bundle) {
        configureAppIcon();
        setToolbarTitle("Add Education");
        // Only the exact, case-sensitive string "Edit" selects edit mode. A missing extra or any
        // other value, such as "edit", opens the add form.
        boolean isEdit = Intrinsics.areEqual(getIntent().getStringExtra("status"), "Edit");
        String status = "";
        Fragment fragment;
        if (isEdit) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("Response");
            // A missing "Response" extra throws here instead of passing null on to the fragment.
            Intrinsics.checkNotNull(parcelableExtra);
            // Edit mode expects a single Education entry, and any other Parcelable type makes this
            // cast throw.
            Education education = (Education) parcelableExtra;
            String stringExtra = getIntent().getStringExtra("layout");
            if (stringExtra == null) {
                stringExtra = "";
            }
            String stringExtra2 = getIntent().getStringExtra("status");
            if (stringExtra2 != null) {
                // In this branch status always ends up as "Edit", because isEdit required that
                // value.
                status = stringExtra2;
            }
            fragment = new EducationEditDialog();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", education), new Pair<>("layout", stringExtra),
                    new Pair<>("status", status)));
        } else {
            Parcelable parcelableExtra2 = getIntent().getParcelableExtra("Response");
            Intrinsics.checkNotNull(parcelableExtra2);
            // Add mode receives the whole TeacherBackground record rather than one entry.
            TeacherBackground teacherBackground = (TeacherBackground) parcelableExtra2;
            String stringExtra3 = getIntent().getStringExtra("layout");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            String stringExtra4 = getIntent().getStringExtra("status");
            if (stringExtra4 != null) {
                status = stringExtra4;
            }
            fragment = new EducationAddDialog();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("response", teacherBackground), new Pair<>("layout", stringExtra3),
                    new Pair<>("status", status)));
        }
        // After a configuration change the framework restores the earlier fragment into
        // common_container, and adding another would stack a second form. When one is already
        // present, the fragment built above is simply not used.
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain common_container, the id the form is added into.
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
