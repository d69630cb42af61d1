/*
 * Hosts the attendance start screen: on first creation it places an AttendanceFragment in the
 * shared container, and the fragment's callbacks send the user onward. Taking attendance and
 * viewing attendance each open their own activity. Group selection, scheduling and pointer-capture
 * changes are accepted but do nothing.
 */
package com.valnelor.nioseducation.ui.attendance;

import android.os.Bundle;

import app.attendance.AttendanceFragment;
import app.group.list.GroupListFragment;
import app.ui.base2.BaseActivity;
import api.student.group.model.GroupSummary;

import com.valnelor.nioseducation.R;

import kotlin.Pair;

public final class AttendanceActivity extends BaseActivity implements AttendanceFragment.AttendanceSelectionListener,
        GroupListFragment.OnGroupListener {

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
        // Only sets the app icon; the fragment is added in onCreate.
        configureAppIcon();
    }

    @Override // app.group.list.GroupListFragment.OnGroupListener
    public void onGroupSelected(GroupSummary group) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // After recreation the fragment manager restores the existing fragment, so adding only
        // when bundle is null keeps a single AttendanceFragment in the container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_container, new AttendanceFragment())
                    .commit();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTakeAttendanceClicked() {
        // The empty Pair array means the started activity receives no extras.
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, TakeAttendanceActivity.class, new Pair[0]);
    }

    @Override
    public void onViewAttendanceClicked() {
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, ViewAttendanceActivity.class, new Pair[0]);
    }

    @Override
    public void onSchedulePressed() {

    }
}
