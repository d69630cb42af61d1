/*
 * Shows the library content fragment, passing it a long live-class id from the intent as a
 * fragment argument.
 */
package com.valnelor.nioseducation.ui.garrilor.librarycontent;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.liveclass.library.LibraryContentFragment;
import app.ui.base2.BaseActivity;

import kotlin.Pair;

public final class AddFromLibraryActivity extends BaseActivity {

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // Falls back to 1 when the caller gives no garriLorId.
        long liveClassId = this.getIntent().getLongExtra("garriLorId", 1L);
        Fragment fragment = new LibraryContentFragment();
        // bundleOf turns the Kotlin pair into a Bundle entry whose key is this fully qualified
        // string and whose value is the long id.
        Pair[] pairs = new Pair[]{new Pair( "com.valnelor.nioseducation.ui.garrilor.librarycontent.AddFromLibraryFragment:LIVE_CLASS_ID", liveClassId)};

        fragment.setArguments(BundleKt.bundleOf(pairs));

        // Adding only while the container is empty stops recreation from stacking a second copy;
        // the newly built fragment is then discarded.
        if (this.getSupportFragmentManager().findFragmentById(R.id.common_container) == null) {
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
