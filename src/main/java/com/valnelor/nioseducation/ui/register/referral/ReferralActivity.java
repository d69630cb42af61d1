/*
 * Hosts a ReferralFragment in the container of a shared layout, with no intent extras and no menu.
 */
package com.valnelor.nioseducation.ui.register.referral;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;
import app.referral.ui.ReferralFragment;

public final class ReferralActivity extends BaseActivity {
  @Override
  public void initScreen(@Nullable Bundle savedInstanceState) {
    // Only on first creation: after recreation the fragment manager restores the fragment itself,
    // so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      ReferralFragment fragment = new ReferralFragment();
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.common_container;
  }

  @Override public int getMenuResId() {
    return 0;
  }
}
