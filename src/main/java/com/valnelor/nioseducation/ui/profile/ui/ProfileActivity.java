/*
 * Shows the signed-in user's profile and switches to the edit form on request. On a fresh start it
 * picks a teacher or student profile fragment from stored preferences and places it in the common
 * container. The student fragment asks for editing through onEditProfileRequested, which replaces
 * it and records a back-stack entry. Activity results are passed down only while the student
 * profile fragment is in the container.
 */
package com.valnelor.nioseducation.ui.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base2.BaseActivity;
import app.ui.base3.LegacyViewModelFragment;
import app.coupon.ProfilePreferences;
import app.profile.settings.EditStudentProfileFragment;
import app.profile.settings.StudentProfileFragment;
import app.profile.settings.TeacherProfileFragment;
import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity - Profile Screen
 *
 */
public final class ProfileActivity extends BaseActivity implements StudentProfileFragment.Callbacks {

    @Override
    public final int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public final int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // The toolbar icon is hidden and the title set to a single space, leaving the bar blank.
        ViewUtils.hide(findViewById(R.id.toolbar_app_icon));

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(" ");
        }

        if (savedInstanceState == null) {
            LegacyViewModelFragment fragment;

            // The teacher fragment is chosen only when the role equals "TA" and the contact number
            // also equals this fixed string; any other role or number gets the student fragment.
            if (Intrinsics.areEqual(ProfilePreferences.getRole(this), "TA") &&
                    Intrinsics.areEqual(ProfilePreferences.getContactNumber(this), "5550100100 ")) {
                fragment = new TeacherProfileFragment();
            } else {
                fragment = new StudentProfileFragment();
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.common_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onEditProfileRequested() {
        EditStudentProfileFragment editStudentProfileFragment =
                new EditStudentProfileFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.common_container, editStudentProfileFragment);
        // The back-stack entry lets Back undo the replace and show the profile fragment again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public HashMap viewCache;

    /**
     * Same lazy cache as the other profile screens; a missing view is cached as null and looked up
     * again next time.
     */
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

    /**
     * Shows or hides the shared progress view, and both branches fetch it through the cache.
     */
    public final void showProgress(boolean isLoading) {
        if (isLoading) {
            View view = findCachedView(R.id.commonProgress);

            ViewUtils.show(view);
        } else {
            View view = findCachedView(R.id.commonProgress);

            ViewUtils.hide(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.common_container);

        // With the edit form or the teacher fragment in the container, this method forwards
        // nothing after the superclass call.
        if (fragment instanceof StudentProfileFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
