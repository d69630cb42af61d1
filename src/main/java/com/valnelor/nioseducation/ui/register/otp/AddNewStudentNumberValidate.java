/*
 * Verifies a phone number by OTP in a hosted OtpVerifyFragment, then registers a student under the
 * verified institution and loads a subscription before closing. Each step is chained through an
 * observer. The fragment calls onVerifyRequested, which starts the OTP check. verifyObserver, on
 * registerUiState, sends one addStudentDetails request for each returned institution user.
 * addStudentObserver, on pendingRequest, calls fetchSubscription. finishObserver, on
 * subscriptionState, finishes the activity. studentNumber is shared between onVerifyRequested and
 * addStudentObserver.
 */
package com.valnelor.nioseducation.ui.register.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.valnelor.nioseducation.R;

import app.coupon.ProfilePreferences;
import app.registration.RegistrationViewModel;
import app.registration.SignUpErrorConsumer;
import app.registration.SignUpSuccessConsumer;
import app.registration.VerifyErrorConsumer;
import app.registration.VerifyOtpConsumer;
import app.institution.model.ApiResponse;
import app.institution.model.InstitutionUser;
import app.institution.model.OtpRequest;
import app.institution.model.OtpVerifyFragment;
import app.institution.model.Request;
import app.institution.model.Response;
import app.ui.base2.ViewModelActivity;
import app.startup.model.ProgressViewModel;

import app.util.ViewUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;

public final class AddNewStudentNumberValidate extends ViewModelActivity<RegistrationViewModel> implements OtpVerifyFragment.OtpVerifyListener {
    /**
     * Runs on each pendingRequest value. A "success" status shows a toast and, if a network is
     * available, fetches the subscription. Any other status shows the register-failed message.
     */
    public final Observer<Response> addStudentObserver = new Observer<Response>() {
        @Override
        public final void onChanged(Response response) {
            AddNewStudentNumberValidate addNewStudentNumberValidate;
            int i;
            Response response2 = response;
            if (Intrinsics.areEqual(response2.attributes.status, "success")) {
                Toast makeText = Toast.makeText(AddNewStudentNumberValidate.this, R.string.success_student_added, Toast.LENGTH_SHORT);
                makeText.show();
                if (ViewUtils.isNetworkAvailable(AddNewStudentNumberValidate.this)) {
                    RegistrationViewModel viewModel = AddNewStudentNumberValidate.getViewModel(AddNewStudentNumberValidate.this);
                    Context applicationContext = AddNewStudentNumberValidate.this.getApplicationContext();
                    // The student id comes from the application-wide preferences, and the second
                    // argument is the value stored by onVerifyRequested.
                    viewModel.fetchSubscription(String.valueOf(ProfilePreferences.getStudentId(applicationContext)), AddNewStudentNumberValidate.this.studentNumber);
                    return;
                }
                Toast makeText2 = Toast.makeText(AddNewStudentNumberValidate.this, R.string.err_no_internet, Toast.LENGTH_SHORT);
                makeText2.show();
                return;
            }
            addNewStudentNumberValidate = AddNewStudentNumberValidate.this;
            i = R.string.err_register_response_failed;
            Toast makeText3 = Toast.makeText(addNewStudentNumberValidate, i, Toast.LENGTH_SHORT);
            makeText3.show();
        }
    };
    /**
     * Needs API 26 because it uses java.time LocalDateTime and DateTimeFormatter.
     */
    @RequiresApi(26)
    public final Observer<ApiResponse> verifyObserver = new Observer<ApiResponse>() {
        @Override
        public final void onChanged(ApiResponse apiResponse) {
            ApiResponse apiResponse2 = apiResponse;
            if (Intrinsics.areEqual(apiResponse2.attributes.status, "success")) {
                AddNewStudentNumberValidate.this.setProgressVisible(false);
                // Today's date as an ISO date string (year-month-day with no time). It is computed
                // once and passed twice in every request.
                String format = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE);
                // One add request is sent for each institution user in the response; an empty list
                // sends nothing, and the progress bar is already hidden.
                for (InstitutionUser institutionUser : apiResponse2.responseList) {
                    Context applicationContext = AddNewStudentNumberValidate.this.getApplicationContext();
                    String board = ProfilePreferences.getBoard(applicationContext);
                    Context applicationContext1 = AddNewStudentNumberValidate.this.getApplicationContext();
                    String className = ViewUtils.getPreferenceValue(applicationContext1, "preference::profile", "prefKeyClass", "");
                    // Only the institution id is taken from each user; the other fields come from
                    // stored preferences and are the same for every iteration.
                    String str = institutionUser.institutionUserOtp.institutionId;
                    Context applicationContext2 = AddNewStudentNumberValidate.this.getApplicationContext();
                    // The same stored student id fills two request fields.
                    String valueOf = String.valueOf(ProfilePreferences.getStudentId(applicationContext2));
                    Context applicationContext3 = AddNewStudentNumberValidate.this.getApplicationContext();
                    String valueOf2 = String.valueOf(ProfilePreferences.getStudentId(applicationContext3));
                    Context applicationContext4 = AddNewStudentNumberValidate.this.getApplicationContext();
                    String role = ProfilePreferences.getRole(applicationContext4);
                    Context applicationContext5 = AddNewStudentNumberValidate.this.getApplicationContext();
                    String firstName = ViewUtils.getPreferenceValue(applicationContext5, "preference::profile", "prefKeyFirstName", "");
                    // A positional constructor; the fixed literals are passed as they stand.
                    Request request = new Request(board, format, format, className, "ABC", "", str, "NOVA", valueOf, valueOf2, "", role, "", "1", "A", firstName, "", "", "", "", "");
                    // Network availability is checked for each user, so a lost connection partway
                    // through skips only the remaining users, each with a toast.
                    if (ViewUtils.isNetworkAvailable(AddNewStudentNumberValidate.this)) {
                        RegistrationViewModel viewModel = AddNewStudentNumberValidate.this.getViewModel();
                        viewModel.setLoading(true);
                        Disposable subscribe = ViewUtils.applySchedulers(viewModel.registerService.addStudentDetails(request), viewModel.schedulers)
                                .subscribe(new SignUpSuccessConsumer(viewModel), new SignUpErrorConsumer(viewModel));
                        ViewUtils.addDisposable(subscribe, viewModel.disposables);
                    } else {
                        Toast makeText = Toast.makeText(AddNewStudentNumberValidate.this, R.string.err_no_internet, Toast.LENGTH_SHORT);
                        makeText.show();
                    }
                }
                return;
            }
            // A non-success status only hides the progress bar, with no message.
            AddNewStudentNumberValidate.this.setProgressVisible(false);
        }
    };
    public HashMap _$_findViewCache;
    /**
     * Any value on subscriptionState, whatever its content, closes the screen.
     */
    public final Observer<ResponseBody> finishObserver = new Observer<ResponseBody>() {
        @Override
        public final void onChanged(ResponseBody responseBody) {
            AddNewStudentNumberValidate.this.finish();
        }
    };
    /**
     * Set in onVerifyRequested and read by addStudentObserver; empty until a verification has been
     * requested.
     */
    public String studentNumber = "";

    /**
     * Static accessor used by the anonymous observers.
     */
    public static final RegistrationViewModel getViewModel(AddNewStudentNumberValidate addNewStudentNumberValidate) {
        return addNewStudentNumberValidate.getViewModel();
    }

    /**
     * Called by the hosted fragment through OtpVerifyListener. It turns loading on and validates
     * the OTP against the phone number, and VerifyOtpConsumer receives the original request.
     */
    @Override
    public void onVerifyRequested(OtpRequest verfynumberOtp) {
        RegistrationViewModel viewModel = getViewModel();
        viewModel.setLoading(true);
        Disposable subscribe = ViewUtils.applySchedulers(viewModel.registerService.validateOtpByPhoneNo(verfynumberOtp.otp, verfynumberOtp.phoneNo), viewModel.schedulers)
                .subscribe(new VerifyOtpConsumer(viewModel, verfynumberOtp), new VerifyErrorConsumer(viewModel));
        ViewUtils.addDisposable(subscribe, viewModel.disposables);
        // Stores the request's otp field after subscribing; addStudentObserver later sends this
        // value to fetchSubscription.
        this.studentNumber = verfynumberOtp.otp;
    }

    /**
     * Same lazy id-to-view cache as in other activities; a miss calls findViewById once and stores
     * the result.
     */
    public View _$_findCachedViewById(int i) {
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

    public void setProgressVisible(boolean visible) {
        if (visible) {
            View progressBar = _$_findCachedViewById(R.id.progressBar);
            ViewUtils.showView(progressBar);
        } else {
            View progressBar = _$_findCachedViewById(R.id.progressBar);
            ViewUtils.hideView(progressBar);
        }
    }

    @Override
    @RequiresApi(26)
    public void initScreen(Bundle bundle) {
        // Binds the activity-scoped view model before the observers below are attached to its
        // LiveData fields.
        ViewModel viewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);
        setViewModel((RegistrationViewModel) viewModel);
        ((RegistrationViewModel) getViewModel()).registerUiState.observe(this, this.verifyObserver);
        ((RegistrationViewModel) getViewModel()).pendingRequest.observe(this, this.addStudentObserver);
        ((RegistrationViewModel) getViewModel()).subscriptionState.observe(this, this.finishObserver);
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to avoid a duplicate.
        if (bundle == null) {
            OtpVerifyFragment otpVerifyFragment = new OtpVerifyFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, otpVerifyFragment).commit();
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // Loading state from the base class drives the same progress bar the observers hide.
        setProgressVisible(loading);
    }

    @Override
    public void showMessage(int i) {
        // Shows a string resource as a short toast.
        Toast makeText = Toast.makeText(this, i, Toast.LENGTH_SHORT);
        makeText.show();
    }

    @Override
    public int getLayoutResId() {
        // The shared container layout provides R.id.container for the fragment.
        return R.layout.common_container;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
