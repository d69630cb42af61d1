/*
 * Screen that places QrFragment into the shared container-with-app-bar layout and returns 0 as its
 * menu resource id.
 */
package com.valnelor.nioseducation.ui.profile.qr;

import android.os.Bundle;

import com.valnelor.nioseducation.R;

import app.qrcode.QrFragment;
import app.ui.base2.BaseActivity;

public final class UserQRCodeActivity extends BaseActivity {

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // Adding the fragment only on first creation keeps restored state from getting a
        // duplicate.
        if (savedInstanceState == null) {
            QrFragment fragment = new QrFragment();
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
