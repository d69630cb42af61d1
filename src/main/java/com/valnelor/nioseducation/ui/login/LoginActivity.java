/*
 * Drives the login screen. It styles the sign-up link and wires the register, forgot-password and
 * close actions. On login it sends the typed username and password through a LoginPresenter's
 * validateUserPassword call, whose result goes to LoginResponseHandler and whose failure goes to
 * LoginErrorHandler. When navigateToHome receives a user's details, it picks the first recognised
 * institution role, writes the credentials and profile fields to SessionPreferences and
 * ProfilePreferences, and requests a messaging token. PostLoginListener handles that token
 * request's completion and routes the user onward. Views are looked up through getCachedView, and
 * login subscriptions are kept in loginDisposables so they can be cleared on destroy.
 */
package com.valnelor.nioseducation.ui.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.register.RegisterActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;

import app.login.api.FunctionConsumer;
import app.login.api.Institute;
import app.login.api.InstituteCodeResponse;
import app.login.api.LoginErrorHandler;
import app.login.api.LoginPresenter;
import app.login.api.LoginResponseHandler;
import app.login.api.LoginView;
import app.login.api.NewLoginRequest;
import app.login.api.StudentDetails;
import app.forgotpassword.flow.ForgotPasswordActivity;
import app.coupon.ProfilePreferences;
import app.coupon.SessionPreferences;
import app.ui.base2.PresenterActivity;
import app.ui.mvp.BasePresenter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Predicate;

public final class LoginActivity extends PresenterActivity implements LoginView {
    /**
     * Map from boxed view id to View, created on first use by getCachedView; it is untyped, so
     * values are cast when read.
     */
    public HashMap viewCache;
    /**
     * Holds each subscription started by the login button; the same subscription is also added to
     * that click's presenter disposables.
     */
    private final CompositeDisposable loginDisposables = new CompositeDisposable();

    @Override public void onDestroy() {
        // Clearing before the superclass teardown disposes any pending login request, so its
        // handlers stop receiving results once the activity is being destroyed.
        loginDisposables.clear();
        super.onDestroy();
    }

    /**
     * Opens NewBoardActivity with the extra "flag" set to "register"; PostLoginListener calls it
     * when a student's saved board or class is empty.
     */
    public static final void startBoardRegistration(LoginActivity activity) {
        AnkoInternals.internalStartActivity(activity, NewBoardActivity.class, new Pair[]{new Pair<>("flag", "register")});
    }

    /**
     * Static entry used by PostLoginListener to call this activity's openDashboard once routing
     * has settled on the dashboard.
     */
    public static final void navigateAfterLogin(LoginActivity activity) {
        activity.openDashboard();
    }

    @NonNull
    @Override public BasePresenter getPresenter() {
        // Returns a new LoginPresenter on every call; the login button and PostLoginListener each
        // build their own presenters as well.
        return new LoginPresenter(this);
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override public int getMenuResId() {
        return 0;
    }

    @Override public void initScreen(@Nullable Bundle savedInstanceState) {
        TextView lblRegister = (TextView) getCachedView(R.id.lblRegister);
        Intrinsics.checkExpressionValueIsNotNull(lblRegister, "lblRegister");

        // Both spans start at the end of the prefix and end after "Sign up!". The prefix "Don't
        // have an account? " is 23 characters, so only offsets 23 to 31 are bold and
        // accent-coloured. INCLUSIVE_EXCLUSIVE lets text inserted at offset 23 take the style, but
        // not text appended after it.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("Don't have an account? ");

        int color = ViewUtils.getColorCompat(this, R.color.colorAccent);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(color);
        int fcsStart = sb.length();
        Object spn1 = new StyleSpan(Typeface.BOLD);
        int spStart1 = sb.length();
        sb.append("Sign up!");
        sb.setSpan(spn1, spStart1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(fcs2, fcsStart, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ViewUtils.setFormattedText(lblRegister, new SpannedString(sb));

        // The whole label is clickable, not only the styled part, and it opens RegisterActivity
        // with no extras.
        getCachedView(R.id.lblRegister).setOnClickListener(v -> AnkoInternals.internalStartActivity(this, RegisterActivity.class, new Pair[0]));
        // The close control behaves exactly like the back button.
        getCachedView(R.id.closeLogin).setOnClickListener(v -> onBackPressed());

        getCachedView(R.id.lblForgotPassword).setOnClickListener(v -> AnkoInternals.internalStartActivity(this, ForgotPasswordActivity.class, new Pair[0]));

        // Each tap builds its own LoginPresenter bound to this activity and shows the progress bar
        // through that presenter's view. It then subscribes to validateUserPassword, so a second
        // tap while a request is pending starts another request.
        getCachedView(R.id.btnLogin).setOnClickListener(v -> {
            LoginActivity loginActivity = this;
            LoginPresenter loginPresenter = new LoginPresenter(loginActivity);
            TextInputEditText txtUsername = (TextInputEditText) getCachedView(R.id.txtUsername);
            Intrinsics.checkExpressionValueIsNotNull(txtUsername, "txtUsername");
            String username = ViewUtils.textOf(txtUsername);
            TextInputEditText txtPassword = (TextInputEditText) getCachedView(R.id.txtPassword);
            Intrinsics.checkExpressionValueIsNotNull(txtPassword, "txtPassword");
            String password = ViewUtils.textOf(txtPassword);
            // The username and password are sent as ViewUtils.textOf returns them; this code
            // applies no length or emptiness check before building the request.
            Intrinsics.checkParameterIsNotNull(username, "username");
            Intrinsics.checkParameterIsNotNull(password, "password");

            loginPresenter.getView().showLoading(true);
            NewLoginRequest request = new NewLoginRequest(username, password);

            // applySchedulers attaches the presenter's scheduler to the request. Success is passed
            // through FunctionConsumer to LoginResponseHandler, and failure to LoginErrorHandler,
            // both bound to the same presenter.
            Observable observeThread = ViewUtils.applySchedulers(loginPresenter.awsLoginService.validateUserPassword(request), loginPresenter.scheduler);
            LoginResponseHandler loginResponseHandler = new LoginResponseHandler(loginPresenter);
            FunctionConsumer consumer = new FunctionConsumer(loginResponseHandler);
            LoginErrorHandler loginErrorHandler = new LoginErrorHandler(loginPresenter);
            Disposable subscribedThread =
                    observeThread.subscribe(consumer, new FunctionConsumer(loginErrorHandler));

            Intrinsics.checkExpressionValueIsNotNull(subscribedThread, "awsLoginService.authenti…nResponse, ::handleError)");

            // The same Disposable is registered with both the presenter and loginDisposables, so
            // clearing either one ends the request; this activity clears only loginDisposables.
            ViewUtils.addTo(subscribedThread, loginPresenter.disposables);
            loginDisposables.add(subscribedThread);
        });
    }

    // Looks a view up once and keeps it for later calls.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A stored null is treated as a miss, so an id with no matching view is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override public void showLoading(boolean show) {
        if (show) {
            ProgressBar loginProgress = (ProgressBar) getCachedView(R.id.loginProgress);
            Intrinsics.checkExpressionValueIsNotNull(loginProgress, "loginProgress");
            ViewUtils.show(loginProgress);
        } else {
            ProgressBar loginProgress = (ProgressBar) getCachedView(R.id.loginProgress);
            Intrinsics.checkExpressionValueIsNotNull(loginProgress, "loginProgress");
            ViewUtils.hide(loginProgress);
        }
    }

    /**
     * Only the code of the first entry in responseList is kept, under prefKeyInstitutionCode; an
     * empty list throws from get(0) before anything is stored.
     */
    @Override public void showInstituteCode(@NonNull InstituteCodeResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        ProfilePreferences profile = new ProfilePreferences(this);
        String institutionCode = data.responseList.get(0).code;
        Intrinsics.checkParameterIsNotNull(institutionCode, "code");
        ViewUtils.putPreference(profile, "preference::profile", "prefKeyInstitutionCode", institutionCode);
    }

    /**
     * Chooses a role, saves the session and profile, then hands off to the messaging token
     * request. If no role matches, it only shows msg_undefined_user_role, and nothing is stored
     * and no navigation happens.
     */
    @Override public void navigateToHome(@NonNull StudentDetails detail) {
        Intrinsics.checkParameterIsNotNull(detail, "details");
        Institute role = null;
        Iterator<Institute> iterator = detail.institutionUserRoles.iterator();
        Institute institute;
        Predicate<Institute> predicate = ins -> Intrinsics.areEqual(ins.roleId, Institute.InstituteRole.TEACHER.getId())
                || Intrinsics.areEqual(ins.roleId, Institute.InstituteRole.ADMIN.getId())
                || Intrinsics.areEqual(ins.roleId, Institute.InstituteRole.STUDENT.getId())
                || Intrinsics.areEqual(ins.roleId, Institute.InstituteRole.PARENT.getId());
        // Takes the first role in list order whose roleId equals the TEACHER, ADMIN, STUDENT or
        // PARENT id. For example, with roles [unknown, STUDENT, TEACHER], the STUDENT entry is
        // chosen.
        while (iterator.hasNext()) {
            institute = iterator.next();
            if (predicate.test(institute)) {
                role = institute;
                break;
            }
        }
        if (role != null) {
            // The username and password saved here are the ones returned in the details, not the
            // text typed into the fields.
            new SessionPreferences(this)
                    .saveCredentials(detail.institutionUserName, detail.institutionUserPassword);

            ProfilePreferences profile = new ProfilePreferences(this);
            Intrinsics.checkParameterIsNotNull(detail, "detail");
            Intrinsics.checkParameterIsNotNull(role, "role");

            // Every profile field goes into the "preference::profile" store. Nullable strings are
            // replaced by "" before writing, while firstName and primaryContactNumber are written
            // as received.
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyStudentId", Integer.valueOf(detail.institutionUserNumber));
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyUsername", detail.institutionUserName);
            String prefKeyCity = detail.city;
            if (prefKeyCity == null) {
                prefKeyCity = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyCity", prefKeyCity);
            String prefKeyDateOfBirth = detail.dateOfBirth;
            if (prefKeyDateOfBirth == null) {
                prefKeyDateOfBirth = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyDateOfBirth", prefKeyDateOfBirth);
            String prefKeyEmail = detail.emailId;
            if (prefKeyEmail == null) {
                prefKeyEmail = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyEmail", prefKeyEmail);
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyFirstName", detail.firstName);
            String prefKeyGender = detail.gender;
            if (prefKeyGender == null) {
                prefKeyGender = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyGender", prefKeyGender);
            String prefKeyImageURL = detail.imageUrl;
            if (prefKeyImageURL == null) {
                prefKeyImageURL = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyImageURL", prefKeyImageURL);
            String prefKeyLastName = detail.lastName;
            if (prefKeyLastName == null) {
                prefKeyLastName = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyLastName", prefKeyLastName);
            String prefKeyMiddleName = detail.middleName;
            if (prefKeyMiddleName == null) {
                prefKeyMiddleName = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyMiddleName", prefKeyMiddleName);
            String prefKeyPinCode = detail.pincode;
            if (prefKeyPinCode == null) {
                prefKeyPinCode = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyPinCode", prefKeyPinCode);
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyPrimaryContactNumber", detail.primaryContactNumber);
            String prefKeySecondaryContactNumber = detail.secondaryContactNumber;
            if (prefKeySecondaryContactNumber == null) {
                prefKeySecondaryContactNumber = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeySecondaryContactNumber", prefKeySecondaryContactNumber);
            String prefKeyState = detail.state;
            if (prefKeyState == null) {
                prefKeyState = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyState", prefKeyState);
            String prefKeyStreetAddress = detail.streetAddress;
            if (prefKeyStreetAddress == null) {
                prefKeyStreetAddress = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyStreetAddress", prefKeyStreetAddress);
            String prefKeyUserTaxId = detail.userTaxId;
            if (prefKeyUserTaxId == null) {
                prefKeyUserTaxId = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyUserTaxId", prefKeyUserTaxId);
            String prefKeyUserUniqueId = detail.userUniqueId;
            if (prefKeyUserUniqueId == null) {
                prefKeyUserUniqueId = "";
            }
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyUserUniqueId", prefKeyUserUniqueId);
            ViewUtils.putPreference(profile, "preference::profile", "prefKeyUserRole", role.roleId);
            Collection roles = detail.institutionUserRoles;
            boolean isNullOrEmpty = roles == null || roles.isEmpty();
            if (!isNullOrEmpty) {
                // Users with several institution roles fall back to institution 538.
                int prefKeyInstitutionId = detail.institutionUserRoles.size() > 1 ? 538 : Integer.parseInt(role.institutionId);
                ViewUtils.putPreference(profile, "preference::profile", "prefKeyInstitutionId", Integer.valueOf(prefKeyInstitutionId));
                String prefKeyStudentType = role.studentType;
                if (prefKeyStudentType == null) {
                    prefKeyStudentType = "";
                }
                Intrinsics.checkParameterIsNotNull(prefKeyStudentType, "studentType");
                ViewUtils.putPreference(profile, "preference::profile", "prefKeyStudentType", prefKeyStudentType);
            }
            // Student-only fields come from the chosen role entry rather than the top-level
            // details; the board and class written here are what PostLoginListener checks before
            // routing.
            if (Intrinsics.areEqual(role.roleId, Institute.InstituteRole.STUDENT.getId())) {
                String prefKeyFatherName = role.fathersName;
                if (prefKeyFatherName == null) {
                    prefKeyFatherName = "";
                }
                ViewUtils.putPreference(profile, "preference::profile", "prefKeyFatherName", prefKeyFatherName);
                String prefKeyClass = role.studentClass;
                if (prefKeyClass == null) {
                    prefKeyClass = "";
                }
                ViewUtils.putPreference(profile, "preference::profile", "prefKeyClass", prefKeyClass);
                String prefKeyUserBoard = role.board;
                if (prefKeyUserBoard == null) {
                    prefKeyUserBoard = "";
                }
                ViewUtils.putPreference(profile, "preference::profile", "prefKeyUserBoard", prefKeyUserBoard);
                String prefKeySchool = role.institutionName;
                if (prefKeySchool == null) {
                    prefKeySchool = "";
                }
                ViewUtils.putPreference(profile, "preference::profile", "prefKeySchool", prefKeySchool);
            }
            // The token is requested only after all preferences are written. Its listener runs on
            // the main thread, so PostLoginListener can start activities and finish this one
            // directly.
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebaseMessaging, "FirebaseMessaging.getInstance()");
            Task<String> task = firebaseMessaging.getToken();
            OnCompleteListener<String> listener = new PostLoginListener<>(profile, this, detail);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } else {
            showMessage(R.string.msg_undefined_user_role);
        }
    }

    @Override public void showMessage(@StringRes int res) {
        ProgressBar loginProgress = (ProgressBar) getCachedView(R.id.loginProgress);
        Intrinsics.checkExpressionValueIsNotNull(loginProgress, "loginProgress");
        ViewUtils.showMessage(loginProgress, res);
    }
}
