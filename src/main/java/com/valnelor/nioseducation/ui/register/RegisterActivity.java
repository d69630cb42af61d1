/*
 * Runs sign-up. RegisterFragment collects the details, then number checks, OTP entry and final
 * registration run against RegistrationViewModel's services. Each request applies the view model's
 * schedulers, toggles its loading flag, and adds the resulting Disposable to
 * viewModel.disposables. Results come back through three LiveData observers registered in
 * initScreen. The registrationState observer either starts a user check or opens the OTP screen,
 * and the studentResult observer either opens the OTP screen or offers login in a dialog. When
 * registrationResult delivers a profile, credentials and profile fields are saved and a messaging
 * token is requested.
 */
package com.valnelor.nioseducation.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valnelor.nioseducation.R;

import app.ui.base2.ViewModelActivity;
import app.coupon.ProfilePreferences;
import app.coupon.SessionPreferences;
import app.registration.DismissDialogLambda;
import app.registration.ErrorResetConsumer;
import app.registration.InstituteIdResponse;
import app.registration.InstituteLoadConsumer;
import app.registration.LoginResultConsumer;
import app.registration.OnOtpDialogOkLambda;
import app.registration.OtpErrorConsumer;
import app.registration.OtpSubmitConsumer;
import app.registration.RegisterFragment;
import app.registration.RegisterRequest;
import app.registration.RegistrationState;
import app.registration.RegistrationViewModel;
import app.registration.SignUpRequest;
import app.registration.TokenCompleteListener;
import app.registration.UserProfile;
import app.registration.VerifyNumberErrorConsumer;
import app.institution.model.MobileOtpVerificationFragment;
import app.login.api.Institute;
import app.util.ViewUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivity extends ViewModelActivity<RegistrationViewModel> implements RegisterFragment.OnRegisterListener, MobileOtpVerificationFragment.Callback {
    /**
     * Filled lazily by _$_findCachedViewById. A lookup that finds no view stores null, which the
     * next call treats as a miss and looks up again.
     */
    public HashMap _$_findViewCache;

    public final Observer<RegistrationState> validationObserver = new Observer<RegistrationState>() {
        @Override
        public void onChanged(RegistrationState state) {
            // A number flagged as registered goes through a verifyUser call first. Otherwise the
            // OTP screen opens at once with the state's hasExistingOtp, and mask 4 forces
            // hasRegister to false.
            if (state.isRegisteredNumber) {
                RegisterActivity.access$requestOtp(RegisterActivity.this, state.request);
            } else {
                RegisterActivity.showOtpScreen$default(RegisterActivity.this, state.request, state.hasExistingOtp, false, 4);
            }
        }
    };
    public final Observer<Pair<UserProfile, Integer>> profileSavedObserver = new Observer<Pair<UserProfile, Integer>>() {
        @Override
        public void onChanged(Pair<UserProfile, Integer> result) {
            // getSecond() is unboxed, so a null Integer in the pair throws before anything is
            // saved.
            RegisterActivity.access$saveUserSession(RegisterActivity.this, result.getFirst(), result.getSecond().intValue());
        }
    };
    /**
     * initScreen reads this role when it builds the first RegisterFragment. This class assigns it
     * only here.
     */
    public Institute.InstituteRole selectedRole = Institute.InstituteRole.STUDENT;
    public final Observer<Pair<InstituteIdResponse, SignUpRequest>> validationResultObserver = new Observer<Pair<InstituteIdResponse, SignUpRequest>>() {
        @Override
        public void onChanged(Pair<InstituteIdResponse, SignUpRequest> result) {
            // A null pair is ignored, so neither the OTP screen nor the dialog appears.
            if (result != null) {
                Boolean success = result.getFirst().isRegistered;
                // A null isRegistered throws here instead of being read as false.
                Intrinsics.checkNotNull(success);
                if (success) {
                    // The first responseList entry supplies the user id, so an empty list throws
                    // IndexOutOfBoundsException. The id is written into the existing request
                    // object.
                    result.getSecond().userId = result.getFirst().responseList.get(0).institutionUserId;
                    // Opens the OTP screen with no existing OTP and hasRegister true.
                    RegisterActivity.access$openOtpScreen(RegisterActivity.this, result.getSecond(), false, true);
                } else {
                    // This is the fragment shown in the container now, handed to the Login action
                    // of the dialog.
                    Fragment fragment = RegisterActivity.this.getSupportFragmentManager()
                            .findFragmentById(R.id.container);
                    MaterialDialog dialog = new MaterialDialog(RegisterActivity.this);
                    // Titles the dialog with the contact number followed by "?", for example
                    // "9876543210?".
                    dialog.title(null, result.getSecond().user.primaryContactNumber + "?");
                    dialog.message(null, "The number is already registered with us.", false, 1.0F);
                    dialog.positiveButton(null, "Login", new OnOtpDialogOkLambda(RegisterActivity.this, fragment));
                    dialog.negativeButton(null, "Cancel", DismissDialogLambda.INSTANCE);
                    dialog.show();
                }
            }
        }
    };

    /**
     * Turns on loading before the call. A successful verifyUser result goes to
     * InstituteLoadConsumer together with the request, and a failure goes to ErrorResetConsumer.
     */
    public static final void access$requestOtp(RegisterActivity registerActivity, SignUpRequest signUpRequest) {
        RegistrationViewModel viewModel = registerActivity.getViewModel();
        viewModel.setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(viewModel.subscriptionService.verifyUser(signUpRequest.user.primaryContactNumber), viewModel.schedulers)
                .subscribe(new InstituteLoadConsumer(viewModel, signUpRequest), new ErrorResetConsumer(viewModel));
        ViewUtils.addTo(disposable, viewModel.disposables);
    }

    /**
     * Resends by repeating the registration call with an empty OTP string. The subscription path
     * builds its RegisterRequest from the request's userId and contact number plus fixed values.
     * Without a network only a toast appears.
     */
    @Override
    public void onResendOtp(SignUpRequest signUpRequest, boolean withSubscription) {
        if (ViewUtils.isNetworkAvailable(this)) {
            if (withSubscription) {
                getViewModel().registerSubscription(new RegisterRequest(signUpRequest.userId, "EXAMPLEORG", 538, "", "", "", signUpRequest.user.primaryContactNumber, 0), signUpRequest, "");
            } else {
                getViewModel().registerUser(signUpRequest, "");
            }
        } else {
            Toast makeText = Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    /**
     * Stores the username and password through SessionPreferences. It then writes seven profile
     * values under "preference::profile", with studentId boxed as an Integer. Because the token is
     * fetched asynchronously, all of these values are already written when TokenCompleteListener
     * runs on the main thread with the same profile.
     */
    public static final void access$saveUserSession(RegisterActivity registerActivity, UserProfile userProfile, int studentId) {
        SessionPreferences sessionPreferences = new SessionPreferences(registerActivity);
        ProfilePreferences profilePreferences = new ProfilePreferences(registerActivity);
        sessionPreferences.saveCredentials(userProfile.institutionUserName, userProfile.institutionUserPassword);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyStudentId", Integer.valueOf(studentId));
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyUsername", userProfile.institutionUserName);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyEmail", userProfile.emailId);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyFirstName", userProfile.firstName);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyLastName", userProfile.lastName);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyPrimaryContactNumber", userProfile.primaryContactNumber);
        ViewUtils.putPreference(profilePreferences, "preference::profile", "prefKeyUserRole", userProfile.institutionUserRole);
        Toast makeText = Toast.makeText(registerActivity, R.string.msg_login_success, Toast.LENGTH_LONG);
        makeText.show();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task<String> token = messaging.getToken();
        TokenCompleteListener<String> listener = new TokenCompleteListener<>(registerActivity, userProfile);
        token.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public void initScreen(Bundle bundle) {
        // The view model must be set before the observers below, since each one is reached through
        // getViewModel().
        ViewModel viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        setViewModel((RegistrationViewModel) viewModel);
        // Observing with this activity as lifecycle owner means results are delivered only while
        // it is started. The observers are dropped when it is destroyed.
        getViewModel().registrationState.observe(this, this.validationObserver);
        getViewModel().studentResult.observe(this, this.validationResultObserver);
        getViewModel().registrationResult.observe(this, this.profileSavedObserver);
        // A null bundle means first creation. On recreation the fragment manager restores the
        // form, or the OTP screen with its back stack, on its own.
        if (bundle == null) {
            Institute.InstituteRole instituteRole = this.selectedRole;
            Fragment fragment = new RegisterFragment();
            Pair[] pairArr = new Pair[1];
            String name = instituteRole.name();
            // The role is passed as its enum name, for example "STUDENT", under this key. The
            // fragment must read the same key and map the name back.
            pairArr[0] = new Pair<>("com.valnelor.nioseducation:BUNDLE_SELECTED_ROLE", name);
            fragment.setArguments(BundleKt.bundleOf(pairArr));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /**
     * Does the same as onResendOtp but sends the verified code as a decimal string, so 482913
     * becomes "482913".
     */
    @Override
    public void onOtpVerified(SignUpRequest signUpRequest, int code, boolean withSubscription) {
        if (ViewUtils.isNetworkAvailable(this)) {
            if (withSubscription) {
                getViewModel().registerSubscription(new RegisterRequest(signUpRequest.userId, "EXAMPLEORG", 538, "", "", "", signUpRequest.user.primaryContactNumber, 0), signUpRequest, String.valueOf(code));
            } else {
                getViewModel().registerUser(signUpRequest, String.valueOf(code));
            }
        } else {
            Toast makeText = Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    /**
     * Checks the number with validateMobileNumber before any OTP step. LoginResultConsumer
     * receives withSubscription and the request, and VerifyNumberErrorConsumer handles failures.
     */
    @Override
    public void onRegisterRequested(SignUpRequest signUpRequest, boolean withSubscription) {
        if (ViewUtils.isNetworkAvailable(this)) {
            RegistrationViewModel viewModel = getViewModel();
            viewModel.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(viewModel.registerService.validateMobileNumber(signUpRequest.user.primaryContactNumber), viewModel.schedulers)
                    .subscribe(new LoginResultConsumer(viewModel, withSubscription, signUpRequest), new VerifyNumberErrorConsumer(viewModel));
            ViewUtils.addTo(disposable, viewModel.disposables);
        } else {
            Toast makeText = Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    /**
     * The OTP fragment takes over the container and is added to the back stack, so Back returns to
     * the registration form. Its arguments carry the request and both flags under the keys below.
     */
    public final void showOtpScreen(SignUpRequest signUpRequest, boolean hasExistingOtp, boolean hasRegister) {
        Fragment fragment = new MobileOtpVerificationFragment();
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("register_request", signUpRequest);
        pairArr[1] = new Pair<>("has_existing_otp", Boolean.valueOf(hasExistingOtp));
        pairArr[2] = new Pair<>("has_register", Boolean.valueOf(hasRegister));
        fragment.setArguments(BundleKt.bundleOf(pairArr));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Validates the entered OTP against the contact number. OtpSubmitConsumer receives the OTP,
     * the request and withSubscription so it can finish registration afterwards.
     */
    @Override
    public void onOtpEntered(String enteredOneTimePassword, SignUpRequest signUpRequest, boolean withSubscription) {
        if (ViewUtils.isNetworkAvailable(this)) {
            RegistrationViewModel viewModel = getViewModel();
            viewModel.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(viewModel.registerService.validateOtpByPhone(enteredOneTimePassword, signUpRequest.user.primaryContactNumber), viewModel.schedulers)
                    .subscribe(new OtpSubmitConsumer(viewModel, enteredOneTimePassword, signUpRequest, withSubscription), new OtpErrorConsumer(viewModel));
            ViewUtils.addTo(disposable, viewModel.disposables);
        } else {
            Toast makeText = Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    public static final void access$openOtpScreen(RegisterActivity registerActivity, SignUpRequest signUpRequest, boolean hasExistingOtp, boolean hasRegister) {
        registerActivity.showOtpScreen(signUpRequest, hasExistingOtp, hasRegister);
    }

    /**
     * Bit 4 of mask forces hasRegister to false. Mask 4 with hasRegister true still passes false,
     * while mask 0 keeps the value given.
     */
    public static void showOtpScreen$default(RegisterActivity registerActivity, SignUpRequest signUpRequest, boolean hasExistingOtp, boolean hasRegister, int mask) {
        if ((mask & 4) != 0) {
            hasRegister = false;
        }
        registerActivity.showOtpScreen(signUpRequest, hasExistingOtp, hasRegister);
    }

    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showLoading(boolean show) {
        // The activity's progressBar is left untouched while the OTP fragment is shown. Otherwise
        // show makes it visible and returns early, and hide hides it.
        if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof MobileOtpVerificationFragment)) {
            if (show) {
                View progressBar = _$_findCachedViewById(R.id.progressBar);
                ViewUtils.show(progressBar);
                return;
            }
            View progressBar2 = _$_findCachedViewById(R.id.progressBar);
            ViewUtils.hide(progressBar2);
        }
    }

    @Override
    public void showMessage(int messageResId) {
        // Shows the message from the given string resource as a short toast.
        Toast makeText = Toast.makeText(this, messageResId, Toast.LENGTH_SHORT);
        makeText.show();
    }

    @Override
    public int getLayoutResId() {
        // This layout must supply both R.id.container and R.id.progressBar, which the methods
        // above look up.
        return R.layout.common_container;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
