/*
 * Opens one of two live-class screens, chosen by the intent's required "action" extra. "cal" shows
 * the calendar fragment. "c" shows the content list for the liveClassId extra. Any other value
 * leaves the container empty.
 */
package com.valnelor.nioseducation.ui.garrilor;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.liveclass.LiveClassCalendarFragment;
import app.garrilor.content.ContentListFragment;
import app.garrilor.data.LiveClassStatus;
import app.ui.base2.BaseActivity;
import app.ui.base3.BaseFragment;

import java.util.Objects;

public final class GarriLorActivity extends BaseActivity {

    public String action = "";
    public String liveClassId = "";


    @Override
    public void initScreen(Bundle savedInstanceState) {
        this.configureAppIcon();
        String actionExtra = this.getIntent().getStringExtra("action");
        // A missing "action" extra throws NullPointerException here, before any fragment is
        // chosen.
        Objects.requireNonNull(actionExtra);
        this.action = actionExtra;
        this.liveClassId = this.getIntent().getStringExtra("liveClassId");
        LiveClassStatus liveClassStatus = (LiveClassStatus)this.getIntent().getParcelableExtra("status");
        // On recreation the fragment manager restores the earlier fragment, so nothing is added
        // again.
        if (savedInstanceState == null) {
            Object newFragment;
            // The switch dispatches on hashCode, and each case checks equals so that another
            // string with the same hash does not match.
            switch(this.action.hashCode()) {
                case 98254:
                    if (!this.action.equals("cal")) {
                        return;
                    }

                    newFragment = new LiveClassCalendarFragment();
                    break;
                case 99:
                    if (!this.action.equals("c")) {
                        return;
                    }

                    String id = this.liveClassId;
                    if (id == null) {
                        // With no liveClassId extra, the content list receives "0".
                        id = "0";
                    }

                    newFragment = ContentListFragment.Companion.newInstance(id);
                    break;
                default:
                    // An unknown action returns without adding anything, leaving the container
                    // empty.
                    return;
            }

            BaseFragment fragment = (BaseFragment) newFragment;
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.common_container, fragment);
            transaction.commit();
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
