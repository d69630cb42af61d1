/*
 * Shows the promo fragment under an action bar titled from a string resource, after setting the
 * app icon.
 */
package com.valnelor.nioseducation.ui.whatsnew;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

import app.promo.PromoFragment;
import app.ui.base2.BaseActivity;

/** Hosts the {@link PromoFragment}. */
public final class WhatsNewActivity extends BaseActivity {

  @Override
  public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void initScreen(Bundle savedInstanceState) {
    configureAppIcon();

    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar() returns null when the theme supplies no action bar, so the title is
    // then skipped.
    if (actionBar != null) {
      actionBar.setTitle(ViewUtils.getString(this, R.string.title_activity_whats_new));
    }

    // The fragment is added only on first creation, so recreation keeps the restored one instead
    // of adding a second.
    if (savedInstanceState == null) {
      Fragment collectionListFragment = new PromoFragment();

      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.common_container, collectionListFragment)
        .commit();
    }
  }
}
