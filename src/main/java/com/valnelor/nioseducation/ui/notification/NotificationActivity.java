/*
 * Screen that shows NotificationFragment inside the shared container-with-app-bar layout. It hides
 * the toolbar's app icon and takes the action bar title from a string resource.
 */
package com.valnelor.nioseducation.ui.notification;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.valnelor.nioseducation.R;

import app.notification.NotificationFragment;
import app.ui.base2.BaseActivity;
import app.util.ViewUtils;

public final class NotificationActivity extends BaseActivity {

    @Override
    public void initScreen(Bundle savedInstanceState) {
        ViewUtils.hide(findViewById(R.id.toolbar_app_icon));
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar may be absent, so the title is set only when one exists.
        if (supportActionBar != null) {
            supportActionBar.setTitle(ViewUtils.getString(
                    NotificationActivity.this,
                    R.string.title_activity_notification
            ));
        }

        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            NotificationFragment fragment = new NotificationFragment();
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
    public int getMenuResId() {
        return 0;
    }
}
