/*
 * Shows one student's details, switching between an activities view and a curriculum progress view
 * with a bottom navigation bar. Both views are built from the "StudentId" intent extra, with an
 * empty string when it is absent. On a fresh start a non-empty "Report" extra opens the progress
 * view with its tab checked; otherwise the activities view opens. Later tab selections replace the
 * fragment in the category container without a back-stack entry. Activity results are forwarded to
 * the current fragment when it is a BaseFragment.
 */
package com.valnelor.nioseducation.ui.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base2.BaseActivity;
import app.ui.base3.BaseFragment;
import app.assessment.chart.CurriculumProgressFragment;
import app.profile.settings.StudentProfileFragment;
import app.profile.settings.TeacherStudentProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

import java.util.HashMap;

public final class StudentProfileActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override public final int getLayoutResId() {
        return R.layout.common_container_with_schooldetails;
    }

    @Override public final int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        ViewUtils.hide(findViewById(R.id.toolbar_app_icon));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(" ");
        }

        ((BottomNavigationView) findCachedView(R.id.categoryBottomNav)).setOnNavigationItemSelectedListener(this);
        // Skipped after recreation because the fragment manager restores the fragment already
        // shown.
        if (savedInstanceState == null) {
            String report = this.getIntent().getStringExtra("Report");
            if (report == null) {
                report = "";
            }

            BaseFragment fragment;
            // Any non-empty Report value opens progress and the value is not read further:
            // Report="x" gives the progress view, while a missing extra becomes "" and gives the
            // activities view.
            if (report.length() > 0) {
                MenuItem activitiesItem = ((BottomNavigationView) this.findCachedView(R.id.categoryBottomNav)).getMenu().findItem(R.id.category_bottom_nav_activities);
                // The checked items are set by hand because this fragment choice bypasses
                // onNavigationItemSelected, and the bar must match the fragment shown.
                activitiesItem.setChecked(false);
                MenuItem progressItem = ((BottomNavigationView) this.findCachedView(R.id.categoryBottomNav)).getMenu().findItem(R.id.category_bottom_nav_progress);
                progressItem.setChecked(true);
                String studentId = this.getIntent().getStringExtra("StudentId");
                if (studentId == null) {
                    studentId = "";
                }
                fragment = CurriculumProgressFragment.newInstance(studentId);
            } else {
                String studentId = this.getIntent().getStringExtra("StudentId");
                if (studentId == null) {
                    studentId = "";
                }
                fragment = TeacherStudentProfileFragment.newInstance(studentId);
            }

            // The first fragment is added here, and later tab changes replace it in the same
            // container.
            this.getSupportFragmentManager().beginTransaction().add(R.id.category_container, fragment).commit();
        }
    }

    public HashMap viewCache;

    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Fragment curFragment = this.getSupportFragmentManager().findFragmentById(R.id.category_container);
        // Both fragments this screen creates are held as BaseFragment, so whichever is shown
        // receives the result.
        if (curFragment instanceof BaseFragment) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment;
        // Each selection builds a new fragment instance, so the replaced fragment's state is not
        // kept between switches.
        switch (item.getItemId()) {
            case R.id.category_bottom_nav_activities: {
                String studentId = this.getIntent().getStringExtra("StudentId");
                if (studentId == null) {
                    studentId = "";
                }
                fragment = TeacherStudentProfileFragment.newInstance(studentId);
                break;
            }
            case R.id.category_bottom_nav_progress: {
                String studentId = this.getIntent().getStringExtra("StudentId");
                if (studentId == null) {
                    studentId = "";
                }
                fragment = CurriculumProgressFragment.newInstance(studentId);
                break;
            }
            // Unknown ids change nothing but still return true, which lets the bar show the item
            // as selected.
            default:
                return true;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.category_container, fragment);
        // No back-stack entry, so Back leaves the activity instead of returning to the previous
        // tab.
        transaction.commit();
        return true;
    }

}
