/*
 * Hosts a DeActiveUserFragment in the shared container of the app-bar layout; it declares no menu
 * and does no extra screen setup.
 */
package com.valnelor.nioseducation.ui.manage.deactiveuser;

import android.os.Bundle;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.ui.manage.deactiveuser.DeActiveUserFragment;

public final class DeActiveUserActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager re-attaches the earlier fragment, so adding one here
    // again would stack a duplicate in the container.
    if (savedInstanceState == null) {
      DeActiveUserFragment fragment = new DeActiveUserFragment();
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
}
