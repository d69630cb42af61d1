/*
 * Starts on the group list and moves between the group list, a group's students and the meeting
 * schedule. Each move replaces the content of the shared container and records the transaction on
 * the back stack, so the back button returns to the previous screen. The startup list gets an
 * empty string argument, and the list opened for a new batch gets "Schedule". Only the fragment
 * manager holds state here; the activity keeps no fields of its own.
 */
package com.valnelor.nioseducation.ui.manage.group;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.group.list.GroupListFragment;
import api.student.group.model.GroupSummary;
import app.group.student.GroupStudentFragment;
import app.meeting.model.MeetingKind;
import app.schedule.meeting.MeetingScheduleFragment;

/**
 * Hosts the group screens and switches between them in response to the callbacks of the
 * group list and meeting schedule fragments.
 */
public final class GroupActivity extends BaseActivity
    implements GroupListFragment.OnGroupListener, MeetingScheduleFragment.CallbackListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored instance already has its fragments and back stack rebuilt by the fragment
    // manager, so the initial list is added only on a fresh start.
    if (savedInstanceState == null) {
      // The empty argument sets this startup list apart from the one created with "Schedule" in
      // onNewBatchRequested.
      GroupListFragment fragment = GroupListFragment.Companion.newInstance("");
      getSupportFragmentManager().beginTransaction()
          .add(R.id.common_container, fragment)
          .commit();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override
  public void initScreen(Bundle savedInstanceState) {
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onGroupSelected(GroupSummary group) {
    configureAppIcon();

    Fragment loadFragment = new GroupStudentFragment();
    Bundle bundle = new Bundle();
    // The key must match the one GroupStudentFragment reads its group from. Because the group
    // travels in the fragment arguments, it is kept when the fragment is recreated.
    bundle.putParcelable("bundle_key_group", group);
    loadFragment.setArguments(bundle);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.common_container, loadFragment);
    // A null name records an unnamed entry, so one back press pops exactly this replacement and
    // shows the screen it covered.
    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  public void onNewBatchRequested() {
    // This second list is created with "Schedule" as its argument and sits on the back stack above
    // the list shown at startup.
    Fragment loadFragment = GroupListFragment.Companion.newInstance("Schedule");

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.common_container, loadFragment);
    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  public void onSchedulePressed() {
    configureAppIcon();

    // The schedule screen is opened in the MeetingKind.SCHEDULE mode.
    Fragment loadFragment = MeetingScheduleFragment.newInstance(MeetingKind.SCHEDULE);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.common_container, loadFragment);
    ft.addToBackStack(null);
    ft.commit();
  }
}
