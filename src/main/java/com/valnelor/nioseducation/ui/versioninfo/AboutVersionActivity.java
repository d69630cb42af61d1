/*
 * Shows a fixed layout with no options menu (menu id 0) and does no setup, so everything visible
 * comes from the layout resource.
 */
package com.valnelor.nioseducation.ui.versioninfo;

import android.os.Bundle;

import com.valnelor.nioseducation.R;

import app.ui.base2.BaseActivity;

public final class AboutVersionActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_version;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle bundle) {

    }

}
