/*
 * Drives a curriculum dashboard whose bottom navigation swaps an activities list and a progress
 * chart in one container. When the stored role matches the teacher id, the progress tab is
 * removed. A tapped content item is turned into a MediaItem and opened in MediaViewerActivity.
 * Views are found through findViewCached, which remembers each findViewById result by id, so
 * repeated lookups of the bottom bar cost a map read.
 */
package com.valnelor.nioseducation.ui.curriculum.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;

import app.curriculum.repository.Activity2;
import app.dashboard.curriculum.CurriculumActivitiesFragment;
import app.login.api.Institute;
import app.coupon.ProfilePreferences;
import app.assessment.chart.CurriculumProgressFragment;
import app.ui.base2.BaseActivity;
import app.ui.base3.ViewModelFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CurriculumDashboardActivity extends BaseActivity implements CurriculumActivitiesFragment.OnActivityContentSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds no members; only its instance exists here.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Created lazily on the first findViewCached call; maps view ids to found views.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_category_dashboard;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(final Bundle savedInstanceState) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // A single space rather than an empty title keeps the bar's title blank.
            supportActionBar.setTitle(" ");
        }

        BottomNavigationView bottomNav = (BottomNavigationView) findViewCached(R.id.categoryBottomNav);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // Teachers do not get the progress tab
        if (Intrinsics.areEqual(ProfilePreferences.getRole(this),
                Institute.InstituteRole.TEACHER.getId())) {
            // Served from the cache filled by the lookup above, so it returns the same view.
            bottomNav = (BottomNavigationView) findViewCached(R.id.categoryBottomNav);
            Intrinsics.checkNotNullExpressionValue(bottomNav, "categoryBottomNav");
            bottomNav.getMenu().removeItem(R.id.category_bottom_nav_progress);
        }
        Activity2 selectedActivity = (Activity2) getIntent()
                .getParcelableExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY");

        // With an EXTRA_ACTIVITY present, this method puts no fragment in the container; the list
        // is only added on first creation without that extra.
        if (savedInstanceState == null && selectedActivity == null) {
            CurriculumActivitiesFragment fragment = new CurriculumActivitiesFragment();
            FragmentTransaction          ft       = this.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
            // Replaced without a back stack, so tab switches never pile up entries and Back leaves
            // the dashboard.
            ft.replace(R.id.category_container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int selectedItemId = item.getItemId();
        BottomNavigationView bottomNav = (BottomNavigationView) findViewCached(R.id.categoryBottomNav);
        Intrinsics.checkNotNullExpressionValue(bottomNav, "categoryBottomNav");
        // While the listener runs the bar still reports the previous selection, so this catches a
        // tap on the current tab and keeps its fragment instead of rebuilding it.
        if (selectedItemId == bottomNav.getSelectedItemId()) {
            return true;
        }
        ViewModelFragment fragment;
        switch (selectedItemId) {
            case R.id.category_bottom_nav_activities:
                fragment = new CurriculumActivitiesFragment();
                break;
            case R.id.category_bottom_nav_progress:
                // The progress chart is built for the student id stored in ProfilePreferences,
                // passed as a string.
                fragment = CurriculumProgressFragment.newInstance(String.valueOf(ProfilePreferences.getStudentId(this)));
                break;
            default:
                // Any other item is accepted as selected, but the container's fragment stays as it
                // was.
                return true;
        }

        final FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        // Each switch builds a fresh fragment, so a tab's earlier state is not kept.
        ft.replace(R.id.category_container, fragment);
        ft.commit();
        return true;
    }

    @Override
    public void onCategorySelected(final Activity2 activity, final Activity2.ActivityContentApi content) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(content, "content");
        // The tapped content opens in the curriculum's media viewer.
        startActivity(new android.content.Intent(this, com.valnelor.nioseducation.ui.viewer.MediaViewerActivity.class)
                .putExtra("com.valnelor.nioseducation:EXTRA_SELECTED_SUGGESTION", new app.curriculum.repository.MediaItem(
                        content.fileType, content.name, content.contentId, "", content.filePath, content.fileType,
                        content.extension, content.fileName)));
    }

    public View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v2 = (View) this.viewCache.get(i);
        // A null result is stored too, but reads back as a miss, so a view absent from the layout
        // is looked up again on every call.
        if (v2 == null) {
            View view = this.findViewById(i);
            this.viewCache.put(i, view);
            v2 = view;
        }
        return v2;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) { }
    }
}
