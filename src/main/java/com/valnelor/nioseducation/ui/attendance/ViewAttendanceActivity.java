/*
 * Shows ViewAttendanceFragment inside the shared app-bar container layout, adding it only on a
 * fresh start.
 */
package com.valnelor.nioseducation.ui.attendance;

import android.os.Bundle;

import app.attendance.ViewAttendanceFragment;
import app.ui.base2.BaseActivity;

import com.valnelor.nioseducation.R;

public final class ViewAttendanceActivity extends BaseActivity {

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // A non-null saved state means the fragment was already restored, so adding it again would
        // stack a duplicate.
        if (savedInstanceState != null) return;
        ViewAttendanceFragment fragment = new ViewAttendanceFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_container, fragment)
                .commit();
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
