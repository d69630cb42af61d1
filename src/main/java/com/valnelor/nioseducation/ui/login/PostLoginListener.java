/*
 * Handles completion of the messaging token request made after login. A non-empty token is wrapped
 * in a one-time work request and enqueued, and the user is then routed. Students with an empty
 * saved board or class go to board registration. Everyone else gets the dashboard, followed by an
 * institution-code lookup through a new LoginPresenter whose result goes to InstituteCodeHandler.
 * Every path ends with finishAffinity on the login activity.
 */
package com.valnelor.nioseducation.ui.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valnelor.nioseducation.firebase.TokenWorkManager;

import app.login.api.ConnectionErrorHandler;
import app.login.api.FunctionConsumer;
import app.login.api.Institute;
import app.login.api.InstituteCodeHandler;
import app.login.api.LoginPresenter;
import app.login.api.StudentDetails;
import app.coupon.ProfilePreferences;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class PostLoginListener<TResult> implements OnCompleteListener<String> {
    public final ProfilePreferences profile;
    public final LoginActivity loginActivity;

    @Override public final void onComplete(@NonNull Task<String> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A failed task counts as an empty token: no work is enqueued, but routing still proceeds.
        String token = it.isSuccessful() ? it.getResult() : null;
        boolean emptyToken = TextUtils.isEmpty(token);
        if (!emptyToken) {
            OneTimeWorkRequest createWorkRequest = TokenWorkManager.createWorkRequest(token);
            ViewUtils.getWorkManager(loginActivity).enqueue(createWorkRequest);
        }

        // Students without a board or class are sent to board registration first.
        if (Intrinsics.areEqual(profile.getRole(), Institute.InstituteRole.STUDENT.getId())) {
            ProfilePreferences profilePreferences = this.profile;
            String board = (String) ViewUtils.getPreference(profilePreferences, "preference::profile", "prefKeyUserBoard", "");
            String studentClass = (String) ViewUtils.getPreference(profilePreferences, "preference::profile", "prefKeyClass", "");
            // A non-empty board with an empty class goes to registration, and an empty board goes
            // there whatever the class is; only when both are non-empty does a student reach the
            // dashboard path.
            boolean greaterThanZero = board.length() > 0;
            if (greaterThanZero) { // User board is not empty
                if (!(studentClass.length() > 0)) { // Class is empty
                    LoginActivity.startBoardRegistration(loginActivity);
                    loginActivity.finishAffinity();
                    return;
                }
            } else {
                LoginActivity.startBoardRegistration(loginActivity);
                loginActivity.finishAffinity();
                return;
            }
        }

        LoginActivity.navigateAfterLogin(loginActivity);

        LoginActivity loginActivity = this.loginActivity;
        LoginPresenter loginPresenter = new LoginPresenter(loginActivity);
        // The saved institution id is turned into text with String.valueOf, so 538 is sent as
        // "538".
        String instituteId = String.valueOf(ProfilePreferences.getInstitutionId(this.loginActivity));
        Intrinsics.checkParameterIsNotNull(instituteId, "instituteId");
        loginPresenter.getView().showLoading(true);
        Observable observeThread = ViewUtils.applySchedulers(loginPresenter.instituteCodeAPI.getInstitutionCode(instituteId), loginPresenter.scheduler);
        InstituteCodeHandler instituteCodeHandler = new InstituteCodeHandler(loginPresenter);
        FunctionConsumer consumer = new FunctionConsumer(instituteCodeHandler);
        ConnectionErrorHandler connectionErrorHandler = new ConnectionErrorHandler(loginPresenter);
        Disposable subscribedThread =
                observeThread.subscribe(consumer, new FunctionConsumer(connectionErrorHandler));
        Intrinsics.checkExpressionValueIsNotNull(subscribedThread, "instituteCodeAPI.getInst\u2026ituteCode, ::handleError)");

        // This subscription is tracked only in the new presenter's disposables, not in the
        // activity's loginDisposables, and the activity finishes immediately after starting it.
        ViewUtils.addTo(subscribedThread, loginPresenter.disposables);

        loginActivity.finishAffinity();
    }

    public PostLoginListener(ProfilePreferences profile, LoginActivity loginActivity, StudentDetails detail) {
        this.profile = profile;
        this.loginActivity = loginActivity;
    }
}
