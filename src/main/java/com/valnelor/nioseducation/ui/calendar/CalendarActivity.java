/*
 * Hosts the scheduling screens in a single container: CalendarFragment is shown first, and each
 * callback swaps in the next screen. The callbacks lead to the group list, then a group's
 * students, or to the meeting scheduler for a chosen meeting kind. Every swap replaces the
 * container's fragment and is pushed on the back stack, so Back walks the screens in reverse order
 * of opening.
 */
package com.valnelor.nioseducation.ui.calendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.group.list.GroupListFragment;
import api.student.group.model.GroupSummary;
import app.group.student.GroupStudentFragment;
import app.meeting.model.MeetingKind;
import app.schedule.data.CalendarFragment;
import app.schedule.meeting.MeetingScheduleFragment;
import app.ui.base2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarActivity extends BaseActivity implements CalendarFragment.OnAddScheduleListener, MeetingScheduleFragment.CallbackListener, GroupListFragment.OnGroupListener {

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
        configureAppIcon();
        // Only on first creation; after recreation the fragment manager restores the fragments
        // itself, and adding again would stack a second calendar in the container.
        if (savedInstanceState == null) {
            CalendarFragment fragment = new CalendarFragment();
            // Added without a back-stack entry, so the calendar is the bottom screen and Back from
            // it leaves the activity.
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }

    @Override
    public void onSchedulePressed() {

    }

    @Override
    public void onNewBatchRequested() {
        // The string "Schedule" is passed to the group list's factory as given.
        GroupListFragment groupListFragment = GroupListFragment.Companion.newInstance("Schedule");
        FragmentTransaction     transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(R.id.common_container, groupListFragment);
        // A null name records an unnamed entry; Back pops it and restores the previous fragment.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void onGroupSelected(final GroupSummary group) {
        Intrinsics.checkNotNullParameter(group, "group");

        Fragment groupStudentFragment = new GroupStudentFragment();
        Bundle bundle = new Bundle();
        // The group travels as a Parcelable in the fragment's arguments, which survive recreation
        // of the fragment.
        bundle.putParcelable("bundle_key_group", group);
        groupStudentFragment.setArguments(bundle);
        FragmentTransaction      transaction      = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(R.id.common_container, groupStudentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onScheduleTypeSelected(final MeetingKind type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // The chosen meeting kind reaches the scheduler through its factory, not a setter.
        MeetingScheduleFragment scheduleFragment = MeetingScheduleFragment.newInstance(type);
        FragmentTransaction     transaction      = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(R.id.common_container, scheduleFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
