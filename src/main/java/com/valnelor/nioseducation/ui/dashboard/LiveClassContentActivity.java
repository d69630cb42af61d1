/*
 * Shows the content list for one live room, whose id comes from the "liveRoomId" string extra. The
 * fragment is added only on a fresh start, since after recreation the fragment manager restores
 * the one already in common_container.
 */
package com.valnelor.nioseducation.ui.dashboard;

import android.os.Bundle;

import com.valnelor.nioseducation.R;

import app.garrilor.content.ContentListFragment;
import app.ui.base2.BaseActivity;

import java.util.Objects;

public final class LiveClassContentActivity extends BaseActivity {


    @Override
    public void initScreen(Bundle savedState) {
        String liveRoomId = getIntent().getStringExtra("liveRoomId");
        // A missing extra throws NullPointerException here, before any fragment is built.
        Objects.requireNonNull(liveRoomId);
        ContentListFragment contentFragment = ContentListFragment.Companion.newInstance(liveRoomId);
        if (savedState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_container, contentFragment)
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
