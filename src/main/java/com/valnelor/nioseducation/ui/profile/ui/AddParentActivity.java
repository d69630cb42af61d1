/*
 * Hosts the parent-creation form and runs its result through the registration presenter. The form
 * fragment is added once on a fresh start and hands back a filled UserProfile through
 * onParentReady. That method wraps the profile in a sign-up request and asks a new presenter to
 * validate it. The presenter talks back through the RegisterView methods: showNextScreen asks the
 * user to confirm the phone number, showLoading toggles the shared progress view, and
 * showParentHome confirms and closes the screen.
 */
package com.valnelor.nioseducation.ui.profile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.base2.PresenterActivity;
import app.ui.mvp.BasePresenter;
import app.profile.settings.AddParentFragment;
import app.registration.License;
import app.registration.SignUpRequest;
import app.registration.UserProfile;
import e.a.a.a.i.register.RegisterPresenter;
import e.a.a.a.i.register.RegisterPresenterImpl;
import e.a.a.a.i.register.RegisterView;
import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Activity - Create Parent Profile
 *
 */
public final class AddParentActivity extends PresenterActivity
        implements RegisterView, AddParentFragment.AddParentListener {

    @Override public final int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override public final int getMenuResId() {
        return 0;
    }

    @Override
    public BasePresenter getPresenter() {
        // A fresh presenter is built on each call; onParentReady and the dialog's positive action
        // also create their own instances.
        return new RegisterPresenterImpl(this);
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the fragment manager restores the existing form,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            AddParentFragment addParent = new AddParentFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.common_container, addParent)
                    .commit();
        }
    }

    @Override
    public void onParentReady(UserProfile parent) {
        // Wraps the parent in a request with an empty institution name, a fixed license entry and
        // 0 as the last argument; only the parent profile comes from the form.
        SignUpRequest request = new SignUpRequest(
                new UserProfile.StudentDetail.InstitutionName(""),
                new License("ELSA", 538),
                parent,
                0
        );

        final RegisterPresenterImpl registerPresenter = new RegisterPresenterImpl(this);
        registerPresenter.validateRegistration(request);
    }

    @Override
    public void showNextScreen(SignUpRequest request) {
        // Verify Phone Number
        MaterialDialog dialog = new MaterialDialog(AddParentActivity.this);
        // The title is the entered number followed by a question mark, so the user sees which
        // number the warning refers to.
        dialog.title(null, request.user.primaryContactNumber + "?");
        dialog.message(null,
                "The phone number which you have provided is already linked with some other account.",
                false, 1f
        );

        // Function object for the positive button that captures request; it sends the OTP for that
        // same request and its institution user name, then closes the dialog it is given.
        final class DismissDialogListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                MaterialDialog confirmDialog = (MaterialDialog) value;

                RegisterPresenter presenter = new RegisterPresenterImpl(AddParentActivity.this);
                presenter.verifyUserAndSendOtp(request, request.user.institutionUserName);
                confirmDialog.dismiss();
                return Unit.INSTANCE;
            }

            DismissDialogListener() {
                // Arity 1, because the dialog passes itself as the single argument.
                super(1);
            }
        }

        dialog.positiveButton(null, "Use this", new DismissDialogListener());
        // The negative button only closes the dialog, leaving the user on the form to change the
        // number.
        dialog.negativeButton(null, "Change number",
                DismissDialogAction.DISMISS_ACTION);
        dialog.show();
    }

    @Override
    public void showOtp(UserProfile user,
                        int recheckTime) {
    }

    public HashMap viewCache;

    /**
     * Creates the cache on first use; a lookup that finds no view stores null, so that id is
     * looked up again on the next call.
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

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            View view = findCachedView(R.id.commonProgress);

            ViewUtils.show(view);
        } else {
            View view = findCachedView(R.id.commonProgress);

            ViewUtils.hide(view);
        }
    }

    @Override
    public void showMessage(int resId) {
        // The progress view is passed to ViewUtils as the view the message is shown against.
        View view = findCachedView(R.id.commonProgress);

        ViewUtils.showMessage(view, resId);
    }

    @Override
    public void showParentHome() {
        Toast toast = Toast.makeText(this, "New parent added", Toast.LENGTH_SHORT);
        toast.show();
        // Closes the screen after the toast, returning to whatever started it.
        finish();
    }
}
