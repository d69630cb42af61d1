/*
 * Shows ViewAttendanceStudentListFragment for a date range, passing the startDt and endDt extras
 * from the launching Intent on as fragment arguments.
 */
package com.valnelor.nioseducation.ui.attendance;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.attendance.ViewAttendanceStudentListFragment;
import app.ui.base2.BaseActivity;

import com.valnelor.nioseducation.R;

import kotlin.Pair;

public final class ViewAttendanceStudentListActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle bundle) {
        String sdt = getIntent().getStringExtra("startDt");
        // A missing extra becomes "", so the fragment always receives both keys as strings.
        if (sdt == null) sdt = "";
        String edt = getIntent().getStringExtra("endDt");
        if (edt == null) edt = "";

        // Checks the container itself rather than the saved state: if any fragment already
        // occupies it, as after recreation, nothing new is added and the existing arguments stay.
        if (getSupportFragmentManager().findFragmentById(R.id.common_container) != null) return;
        Fragment fragment = new ViewAttendanceStudentListFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("startDt", sdt), new Pair<>("endDt", edt)));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_container, fragment)
                .commit();
    }
}
