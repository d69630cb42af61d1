/*
 * Shows the settings screen by placing the settings fragment in the common container through the
 * framework fragment manager, tagged so it can be found later. As on the other profile screens,
 * the toolbar icon is hidden and the title blanked.
 */
package com.valnelor.nioseducation.ui.profile.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.ui.base2.BaseActivity;
import app.profile.settings.ProfileSettingsFragment;
import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

/**
 * Activity - Application Settings Screen
 *
 */
public final class ProfileSettingActivity extends BaseActivity {

    @Override public int getLayoutResId() {
        return R.layout.activity_profile_setting;
    }

    @Override public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        ViewUtils.hide(findViewById(R.id.toolbar_app_icon));

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(" ");
        }

        // A fragment is created on every call but added only on a fresh start; after recreation
        // the manager has already restored the tagged one.
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        // This is the framework android.app fragment manager, separate from the support manager
        // the other profile screens use, so the settings fragment lives only in this manager.
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        if (savedInstanceState == null) {
            transaction.add(R.id.common_container, fragment,"Settings_Fragment");
            transaction.commit();
        } else {
            // the restored settings fragment is looked up but not used
            this.getFragmentManager().findFragmentByTag("Settings_Fragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile_setting);
    }
}
